/*
 * Gives each test its own served folder. before creates a temporary folder, starts a ListServer on
 * it and exports its base URL, and after reverses those steps in the opposite order. serve writes
 * a JSON document under a token name, and list builds such documents.
 */
package listserver;

import org.junit.rules.ExternalResource;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs the stand-in list server on a free loopback port for one test, serving documents the test
 * writes, and points "listserver.url" at it.
 */
public class ListServerRule extends ExternalResource {
    /**
     * Document names used with serve; each is stored as its token followed by ".json".
     */
    public static final String MAIN = "D38EFD861952046A96A2220174027F2CDC12E3E8CA48F7AF2BACB987AEA02C6F";
    public static final String EXTRA = "D38EFD861952046A96A2220174027F2C24E61417E9B00EFFE3A04F036636E69B";

    private final TemporaryFolder folder = new TemporaryFolder();
    public ListServer server;

    @Override
    protected void before() throws Throwable {
        folder.create();
        server = new ListServer(0, folder.getRoot()).start();
        System.setProperty("listserver.url", server.baseUrl());
    }

    @Override
    protected void after() {
        server.stop();
        // The property is cleared so that it does not outlive the server it names.
        System.clearProperty("listserver.url");
        folder.delete();
    }

    public void serve(String token, String json) throws IOException {
        Files.write(new File(folder.getRoot(), token + ".json").toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** A list document with n apps named "App 1".. and links https://example.com/app1.. */
    public static String list(int n, String privacyLink) {
        StringBuilder data = new StringBuilder();
        for (int i = 1; i <= n; i++) {
            // Items are separated by commas, and each rating is "4." followed by i % 10, so app 3
            // gets "4.3" and app 10 gets "4.0".
            data.append(i > 1 ? "," : "").append("{\"name\":\"App ").append(i).append("\",\"link\":\"https://example.com/app")
                    .append(i).append("\",\"icon\":\"\",\"rate\":\"4.").append(i % 10).append("\"}");
        }
        return "{\"ac_link\":\"https://example.com/maker\",\"privacy_link\":\"" + privacyLink + "\",\"data\":[" + data + "]}";
    }
}
