// Stand-in for the Google Mobile Ads class AdRequest: carries nothing.
package app.ads.common;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
