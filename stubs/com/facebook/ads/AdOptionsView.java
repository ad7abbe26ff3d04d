// Stand-in for the Facebook Audience Network SDK class AdOptionsView: an empty view.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdOptionsView extends View {
    public enum Orientation { HORIZONTAL, VERTICAL }

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout, Orientation orientation, int iconSizeDp) {
        super(context);
    }

    public AdOptionsView(Context context, NativeAdBase nativeAd, NativeAdLayout adLayout) {
        super(context);
    }

    public void setIconColor(int iconColor) {
    }
}
