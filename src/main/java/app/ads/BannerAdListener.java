/*
 * Shows a native banner ad inside a card when the ad SDK reports the ad loaded, and hides the card
 * when loading fails. The listener keeps the card, the banner ad, a context, a LinearLayout array
 * and the NativeAdLayout host. When the ad loads, it inflates the banner layout into the host,
 * fills the text and ad-options views from the ad, and registers the call-to-action button for
 * clicks. The inflated root is written back into the array, so whoever passed the array can reach
 * the current banner view.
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
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_FirstSplashActivity;

import java.util.ArrayList;

public class BannerAdListener implements NativeAdListener {
    public final CardView cardView;
    public final NativeBannerAd bannerAd;
    public final Context context;
    /**
     * Only index 0 is read or written, and it is replaced by every newly inflated banner. The
     * array must therefore hold at least one slot.
     */
    public final LinearLayout[] containerViews;
    public final NativeAdLayout adContainer;

    public BannerAdListener(S_FirstSplashActivity activity, CardView cardView, NativeBannerAd bannerAd, Context context, LinearLayout[] containerViews, NativeAdLayout adContainer) {
        this.cardView = cardView;
        this.bannerAd = bannerAd;
        this.context = context;
        this.containerViews = containerViews;
        this.adContainer = adContainer;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Collapsing the card removes the blank placeholder when no ad is available.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The card is made visible before the identity check below, so it shows even for a
        // callback about a different ad object.
        cardView.setVisibility(View.VISIBLE);
        // Only the exact ad instance held here fills the layout. A null field or any other ad
        // leaves the host unchanged.
        if (bannerAd == null || bannerAd != ad) return;

        // Drops the previous interaction binding so that registering the newly inflated view below
        // does not leave an old view attached.
        bannerAd.unregisterView();
        LayoutInflater inflater = LayoutInflater.from(context);
        // With attachToRoot false, the host only supplies layout params. Clearing the host and
        // then adding the view keeps exactly one banner in it.
        containerViews[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        adContainer.removeAllViews();
        adContainer.addView(containerViews[0]);

        RelativeLayout adChoicesContainer = containerViews[0].findViewById(R.id.ad_choices_container);
        // The ad-options control is laid out horizontally with size 20. Its container is cleared
        // first so repeated loads do not stack icons.
        AdOptionsView adOptionsView = new AdOptionsView(context, bannerAd, adContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        TextView title = containerViews[0].findViewById(R.id.native_ad_title);
        TextView socialContext = containerViews[0].findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = containerViews[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView icon = containerViews[0].findViewById(R.id.native_icon_view);
        Button callToAction = containerViews[0].findViewById(R.id.native_ad_call_to_action);

        callToAction.setText(bannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // the ad has no call to action.
        callToAction.setVisibility(bannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        title.setText(bannerAd.getAdvertiserName());
        socialContext.setText(bannerAd.getAdSocialContext());
        sponsoredLabel.setText("Sponsored");

        // Only the button is clickable. The inflated root is registered as the ad view and the
        // MediaView receives the advertiser icon.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(callToAction);
        bannerAd.registerViewForInteraction(containerViews[0], icon, clickableViews);
    }

    @Override
    public void onAdClicked(Ad ad) {}

    @Override
    public void onLoggingImpression(Ad ad) {}

    @Override
    public void onMediaDownloaded(Ad ad) {}
}
