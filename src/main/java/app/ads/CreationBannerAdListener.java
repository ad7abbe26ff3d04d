/*
 * Renders a native banner ad into a card when the ad SDK reports a successful load, and collapses
 * the card when the request fails. The constructor stores the card, the ad, a context, a layout
 * array and the NativeAdLayout host. onAdLoaded inflates a fresh banner, puts the ad-options
 * control and the ad's text into it, and registers the call-to-action button as the click target.
 * The new banner root is stored in slot 0 of the caller's array so the caller can reach it
 * afterwards.
 */
package app.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_MyCreationActivity;

import java.util.ArrayList;

public class CreationBannerAdListener implements NativeAdListener {
    public final CardView cardView;
    public final NativeBannerAd bannerAd;
    public final Context context;
    /**
     * Used as a one-slot out-parameter. Slot 0 is overwritten on each load, so an empty array
     * would fail on the first load.
     */
    public final LinearLayout[] containerViews;
    public final NativeAdLayout adContainer;

    public CreationBannerAdListener(S_MyCreationActivity activity, CardView cardView, NativeBannerAd bannerAd, Context context, LinearLayout[] containerViews, NativeAdLayout adContainer) {
        this.cardView = cardView;
        this.bannerAd = bannerAd;
        this.context = context;
        this.containerViews = containerViews;
        this.adContainer = adContainer;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // GONE frees the card's space entirely when no ad can be shown.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Visibility is set before the ad check, so a callback for some other ad still reveals the
        // card.
        cardView.setVisibility(View.VISIBLE);

        // Guards against a missing ad and against callbacks for a different ad instance. Both
        // cases return before touching the host.
        if (bannerAd == null || bannerAd != ad) {
            return;
        }

        // Unbinds any view registered by a previous load before the new view is bound at the end
        // of this method.
        bannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // The host is passed only for layout params. The following removeAllViews and addView
        // leave the host with this single banner.
        containerViews[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(containerViews[0]);

        RelativeLayout adChoicesContainer = containerViews[0].findViewById(R.id.ad_choices_container);
        // Creates a horizontal ad-options control of size 20 and puts it first in a container that
        // is emptied beforehand.
        AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, adContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView nativeAdTitle = containerViews[0].findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = containerViews[0].findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsoredLabel = containerViews[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIcon = containerViews[0].findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = containerViews[0].findViewById(R.id.native_ad_call_to_action);

        nativeAdCallToAction.setText(bannerAd.getAdCallToAction());
        // hasCallToAction false hides the button but keeps its slot, so the surrounding views stay
        // in place.
        nativeAdCallToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(bannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(bannerAd.getAdSocialContext());
        nativeAdSponsoredLabel.setText("Sponsored");

        // The call-to-action button is the only clickable view. The icon MediaView is handed to
        // the SDK to draw the advertiser icon.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        bannerAd.registerViewForInteraction(containerViews[0], nativeAdIcon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
