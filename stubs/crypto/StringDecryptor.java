// Stand-in for the app's string decryptor. The code hides its list-server addresses as hex tokens;
// nothing here decodes them: a token maps, unread, to the address of that token's document on the
// stand-in list server (listserver.ListServer), whose base address is the system property
// "listserver.url" (default http://localhost:8642, this machine).
package crypto;

public final class StringDecryptor {
    private StringDecryptor() {
    }

    public static String decrypt(String token) {
        return System.getProperty("listserver.url", "http://localhost:8642") + "/" + token;
    }
}
