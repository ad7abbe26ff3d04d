// Stand-in for the Google Mobile Ads precondition helper used by VideoController.
package app.ads.common;

public final class Checks {
    public static <T> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }
}
