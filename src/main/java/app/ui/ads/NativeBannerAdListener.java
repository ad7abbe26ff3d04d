/*
 * Renders a native banner ad into a card. On load it inflates a banner layout into the ad layout,
 * replacing whatever was there, and fills title, social context, call-to-action and sponsored
 * label. It then adds a horizontal ad-choices control and registers the view with its icon. On
 * error the card is hidden. The inflated view is also written into slot 0 of the caller's adViews
 * array, which works as a shared holder, so that array needs at least one element.
 */
package app.ui.ads;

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
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.WallPaperActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;
import java.util.List;

public class NativeBannerAdListener implements NativeAdListener {

    public final CardView cardView;
    public final NativeBannerAd nativeBannerAd;
    public final Context context;
    public final LinearLayout[] adViews;
    public final NativeAdLayout adLayout;

    /**
     * The activity argument is not stored; only the card, ad, context, holder array and ad layout
     * are.
     */
    public NativeBannerAdListener(WallPaperActivity activity, CardView cardView, NativeBannerAd nativeBannerAd, Context context, LinearLayout[] adViews, NativeAdLayout adLayout) {

        this.cardView = cardView;
        this.nativeBannerAd = nativeBannerAd;
        this.context = context;
        this.adViews = adViews;
        this.adLayout=adLayout;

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

    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
        // GONE removes the card from layout entirely.
        cardView.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad is loaded, show it

        cardView.setVisibility(View.VISIBLE);


        // Comparison is by reference, so only the exact instance given to the constructor passes;
        // the card is already visible at this point either way.
        if (nativeBannerAd == null || nativeBannerAd != ad) {
            // Ignore callbacks for any ad other than the current one
            return;
        }

        // Unregister last ad
        nativeBannerAd.unregisterView();

        LayoutInflater inflater = LayoutInflater.from(context);
        // Add the Ad view into the ad container.

        adViews[0] = (LinearLayout) inflater
                .inflate(R.layout.fb_banner_native_ads, adLayout, false);

        // Clearing first keeps a single banner view when the ad loads more than once.
        adLayout.removeAllViews();
        adLayout.addView(adViews[0]);


        // Create native UI using the ad metadata.
        RelativeLayout adChoicesContainer = adViews[0].findViewById(R.id.ad_choices_container);
        // Horizontal options view with size 20, inserted at index 0 after the container is
        // cleared, so only one control remains.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeBannerAd, adLayout, AdOptionsView.Orientation.HORIZONTAL, 20);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);
        TextView nativeAdTitle = adViews[0].findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adViews[0].findViewById(R.id.native_ad_social_context);

        TextView sponsoredLabel = adViews[0].findViewById(R.id.native_ad_sponsored_label);
        MediaView nativeAdIconView = adViews[0].findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adViews[0].findViewById(R.id.native_ad_call_to_action);
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        // INVISIBLE keeps the button's space when the ad has no call to action.
        nativeAdCallToAction.setVisibility(
                nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText("Sponsored");

        List<View> clickableViews = new ArrayList<>();
        // Only the button is clickable; the other views in the banner do not register taps as ad
        // clicks.
        clickableViews.add(nativeAdCallToAction);

        // Register the views for ad interaction.
        nativeBannerAd.registerViewForInteraction(
                adViews[0],
                nativeAdIconView,
                clickableViews);
    }
}
