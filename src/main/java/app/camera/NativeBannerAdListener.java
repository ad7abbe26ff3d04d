/*
 * Fills a native banner ad into a card once the ad has loaded, and hides that card if loading
 * fails. The caller passes the card, the ad, the NativeAdLayout container and a LinearLayout
 * array. onAdLoaded puts the inflated ad view into layouts[0], so the caller can reach it
 * afterwards. Only the call-to-action button is registered for clicks.
 */
package app.camera;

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
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.Howtouse;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdListener implements NativeAdListener {
    public final CardView cardView;
    public final NativeBannerAd nativeBannerAd;
    public final Context context;
    /**
     * Serves as a one-slot holder that onAdLoaded overwrites with each inflated view, so it must
     * have at least one element.
     */
    public final LinearLayout[] layouts;
    public final NativeAdLayout adContainer;

    public NativeBannerAdListener(Howtouse activity, CardView cardView, NativeBannerAd nativeBannerAd, Context context, LinearLayout[] layouts, NativeAdLayout adContainer) {
        this.cardView = cardView;
        this.nativeBannerAd = nativeBannerAd;
        this.context = context;
        this.layouts = layouts;
        this.adContainer = adContainer;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Hiding the card is the only visible effect of an error.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // The card is made visible before the identity check, so it shows even when the callback
        // is for another ad.
        cardView.setVisibility(View.VISIBLE);
        // Ignore callbacks for any ad other than this one
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            return;
        }
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflate the Ad view.
        layouts[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adContainer, false);
        // The view was inflated with attachToRoot false and is added alone after clearing, so the
        // container holds only the newest ad view.
        adContainer.removeAllViews();
        adContainer.addView(layouts[0]);

        // Add the ad options view.
        RelativeLayout adChoicesContainer = layouts[0].findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adContainer, AdOptionsView.Orientation.HORIZONTAL, 20);
        // Clearing first keeps repeated loads from stacking copies of the options view.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Set the Text.
        TextView nativeAdTitle = layouts[0].findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = layouts[0].findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = layouts[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView iconView = layouts[0].findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = layouts[0].findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action.
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText("Sponsored");


        // Register the CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdCallToAction);
        // Only the CTA button takes clicks; the icon is passed as the ad's icon view, and the
        // title and other texts are not clickable.
        nativeBannerAd.registerViewForInteraction(layouts[0], iconView, clickableViews);
    }


    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
