// Stand-in for the Google Mobile Ads class AdListener: empty callbacks for subclasses to override.
package app.ads.common;

public abstract class AdCallback {
    public void onAdClosed() {
    }

    // Same event as onAdFailed, under the name some callers override.
    public void onAdFailedToLoad(int errorCode) {
        onAdFailed(errorCode);
    }

    public void onAdFailed(int errorCode) {
    }

    public void onAdLoaded() {
    }

    public void onAdShown() {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }

    public void onAdOpened() {
    }
}
