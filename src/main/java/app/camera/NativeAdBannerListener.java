/*
 * Fills a card with a Facebook Audience Network native banner ad once it loads, and hides the card
 * if loading fails. The SDK calls onAdLoaded or onError on this listener. A load for the exact ad
 * passed to the constructor reaches inflateAd. That method inflates the banner layout into
 * adLayout and stores its root in layouts[0], where the caller that passed the array can reach it.
 * It then fills the text and button and registers the views for interaction.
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
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdBannerListener implements NativeAdListener {

    public final Context context;
    public final NativeAdLayout adLayout;
    public final LinearLayout[] layouts;
    public final CardView adView;
    public final NativeBannerAd nativeAd;
    public NativeAdBannerListener(WalkAroundSettings settings, CardView adView, NativeBannerAd
            nativeAd, Context context, LinearLayout[] layouts, NativeAdLayout adLayout) {
        this.adView = adView;
        this.nativeAd = nativeAd;
        this.context = context;
        this.layouts = layouts;
        this.adLayout = adLayout;
    }

    /**
     * GONE rather than INVISIBLE means the card takes no space when no ad arrives.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
        adView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad)
    {
        // Native ad is loaded and ready to be displayed
        adView.setVisibility(View.VISIBLE);


        // Compares by reference, so a callback for any other Ad object, or a null nativeAd,
        // returns without inflating anything; the card was already made visible on the line above.
        if (nativeAd == null || nativeAd != ad) {
            return;
        }
        // Inflate Native Banner Ad into Container
        inflateAd(nativeAd);
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
    }

    /**
     * Called only after the identity check in onAdLoaded, so nativeBannerAd and the nativeAd field
     * are the same object here, and the body uses both names.
     */
    private void inflateAd(NativeBannerAd nativeBannerAd) {

        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Inflate the Ad view.
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so it gets layout params from adLayout without being
        // added yet. The old children are cleared next, so the container holds only this one
        // banner.
        layouts[0] = (LinearLayout) inflater.inflate(R.layout.fb_banner_native_ads, adLayout, false);
        adLayout.removeAllViews();
        adLayout.addView(layouts[0]);

        RelativeLayout adChoicesContainer = layouts[0].findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout,AdOptionsView.Orientation.HORIZONTAL,20);
        // Clearing first keeps a repeated load from stacking a second options view in the same
        // container.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Retrieve and assign native ad assets
        TextView nativeAdTitle = layouts[0].findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = layouts[0].findViewById(R.id.native_ad_social_context);
        TextView nativeAdSponsored = layouts[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = layouts[0].findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = layouts[0].findViewById(R.id.native_ad_call_to_action);

        // Setting the Text
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        // INVISIBLE rather than GONE keeps the button's space, so the row layout does not shift
        // when the ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        nativeAdSponsored.setText("Sponsored");

        // You can use the following to specify the clickable areas.
        List<View> clickableViews = new ArrayList<>();
        // Only the call-to-action button is registered as clickable; the title and social text are
        // not in the list, and the icon MediaView is passed separately.
        clickableViews.add(nativeAdCallToAction);

        nativeAd.registerViewForInteraction(layouts[0],nativeAdIconView, clickableViews);
    }
}
