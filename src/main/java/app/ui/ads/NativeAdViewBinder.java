/*
 * Fills a native ad view once the ads SDK reports a loaded ad. It inflates an ad unit into the
 * given NativeAdLayout and adds the ad-choices control. It copies advertiser name, body, social
 * context and call-to-action text into the views. It then registers the view so taps on icon,
 * media or button count as ad clicks. On failure it only restores a background drawable on the
 * outer container. Data is read from the NativeAd given to the constructor, so this listener must
 * be attached to that same ad.
 */
package app.ui.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.MediaView;
import com.facebook.ads.MediaViewListener;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdBase;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.MainActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;
import java.util.List;

public class NativeAdViewBinder implements NativeAdListener {

    public final LinearLayout adContainer;
    public final NativeAd nativeAd;
    public final Context context;
    public final NativeAdLayout adLayout;

    /**
     * The activity argument is not kept; only the container, ad, context and ad layout are stored.
     */
    public NativeAdViewBinder(MainActivity mainActivity, LinearLayout adContainer, NativeAd nativeAd, Context context, NativeAdLayout adLayout) {

        this.adContainer = adContainer;
        this.nativeAd = nativeAd;
        this.context = context;
        this.adLayout = adLayout;

    }

    @Override
    public void onMediaDownloaded(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adContainer.setBackgroundResource(R.drawable.main_bg);
    }

    @Override
    public void onAdLoaded(Ad ad) {


        // Drops any earlier view registration on this ad before binding it to the freshly inflated
        // view.
        nativeAd.unregisterView();
        // The container turns white while the ad is shown and gets main_bg back on error.
        adContainer.setBackgroundColor(Color.parseColor("#ffffff"));

        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false, so layout parameters come from adLayout while the
        // explicit addView performs the insertion.
        LinearLayout adView = (LinearLayout) inflater
                .inflate(R.layout.s_ad_unit_fb_splash, adLayout, false);
        adLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // The options view is tied to both the ad and the ad layout; clearing the container first
        // keeps a single control.
        AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, adLayout);
        adOptionsView.setIconColor(Color.parseColor("#ffffff"));
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        MediaView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Every media callback is empty; no playback or fullscreen event changes this view.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onVolumeChange(MediaView mediaView, float v) {
            }

            @Override
            public void onPause(MediaView mediaView) {
            }

            @Override
            public void onPlay(MediaView mediaView) {
            }

            @Override
            public void onComplete(MediaView mediaView) {
            }

            @Override
            public void onFullscreenBackground(MediaView mediaView) {
            }

            @Override
            public void onFullscreenForeground(MediaView mediaView) {
            }

            @Override
            public void onExitFullscreen(MediaView mediaView) {
            }

            @Override
            public void onEnterFullscreen(MediaView mediaView) {
            }
        });

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift when
        // an ad has no call to action.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText("Sponsored");

        // Title, body and social context are left out, so only icon, media and button react to
        // taps.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);

        // The media and icon views passed here must come from this inflated layout, since they
        // become the targets the ad renders into.
        nativeAd.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);

        // Tags label each view with its ad component role for the SDK; the sponsored label is left
        // untagged.
        NativeAdBase.NativeComponentTag.tagView(nativeAdIcon, NativeAdBase.NativeComponentTag.AD_ICON);
        NativeAdBase.NativeComponentTag.tagView(nativeAdTitle, NativeAdBase.NativeComponentTag.AD_TITLE);
        NativeAdBase.NativeComponentTag.tagView(nativeAdBody, NativeAdBase.NativeComponentTag.AD_BODY);
        NativeAdBase.NativeComponentTag.tagView(nativeAdSocialContext, NativeAdBase.NativeComponentTag.AD_SOCIAL_CONTEXT);
        NativeAdBase.NativeComponentTag.tagView(nativeAdCallToAction, NativeAdBase.NativeComponentTag.AD_CALL_TO_ACTION);

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {

    }
}
