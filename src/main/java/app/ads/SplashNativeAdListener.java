/*
 * Builds the full native ad view for the second splash screen when the ad SDK reports a load, and
 * hides the outer container when the request fails. On load, it inflates the splash ad layout into
 * the NativeAdLayout and adds an ad-options control with its icon colour set. It then copies the
 * advertiser name, body, social context and call to action into the views, registers the icon,
 * media and button as clickable, and tags each view with its ad component role. onAdLoaded has no
 * check on which ad triggered it and always renders from the stored nativeAd.
 */
package app.ads;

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
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SecondSplashActivity;

import java.util.ArrayList;

public class SplashNativeAdListener implements NativeAdListener {
    /**
     * The outer view whose visibility tracks success: GONE on error, VISIBLE on load.
     */
    public final LinearLayout adContainer;
    public final NativeAd nativeAd;
    public final Context context;
    public final NativeAdLayout adLayout;

    public SplashNativeAdListener(S_SecondSplashActivity activity, LinearLayout adContainer, NativeAd nativeAd, Context context, NativeAdLayout adLayout) {
        this.adContainer = adContainer;
        this.nativeAd = nativeAd;
        this.context = context;
        this.adLayout = adLayout;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        adContainer.setVisibility(View.GONE);
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Drops any earlier interaction binding before a new view is registered further down.
        nativeAd.unregisterView();
        adContainer.setVisibility(View.VISIBLE);
        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false, so the inflated root is added explicitly on the next line. The
        // adLayout supplies only layout params here.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.s_ad_unit_fb_splash, adLayout, false);
        adLayout.addView(adView);

        LinearLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        // This ad-options control uses the constructor without orientation or size. Its container
        // is cleared first so only one control is present.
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

        // Attaches a MediaViewListener to the main media view. Every callback in it is empty.
        nativeAdMedia.setListener(new MediaViewListener() {
            @Override
            public void onPlay(MediaView videoView) {
            }

            @Override
            public void onVolumeChange(MediaView videoView, float volume) {
            }

            @Override
            public void onPause(MediaView videoView) {
            }

            @Override
            public void onComplete(MediaView videoView) {
            }

            @Override
            public void onEnterFullscreen(MediaView videoView) {
            }

            @Override
            public void onExitFullscreen(MediaView videoView) {
            }

            @Override
            public void onFullscreenBackground(MediaView videoView) {
            }

            @Override
            public void onFullscreenForeground(MediaView videoView) {
            }
        });

        nativeAdTitle.setText(nativeAd.getAdvertiserName());
        nativeAdBody.setText(nativeAd.getAdBodyText());
        nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
        // INVISIBLE keeps the button's space when there is no call to action. The text is still
        // set from getAdCallToAction.
        nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
        sponsoredLabel.setText("Sponsored");
        // Icon, media and button are the clickable parts. Title, body and social context are not
        // in the list.
        ArrayList<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdIcon);
        clickableViews.add(nativeAdMedia);
        clickableViews.add(nativeAdCallToAction);
        // Passes the root as the ad view, nativeAdMedia as the main media view and nativeAdIcon as
        // the icon view. This lets the SDK draw both images and track clicks on the listed views.
        nativeAd.registerViewForInteraction(adView, nativeAdMedia, nativeAdIcon, clickableViews);
        // Tags each view with its native component role so the SDK can tell which view shows which
        // ad asset.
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

    @Override
    public void onMediaDownloaded(Ad ad) {
    }
}
