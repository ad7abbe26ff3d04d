// Stand-in for the discretescrollview library's ScaleTransformer: scales an item by its distance
// from the centre, from minScale + maxMinDiff at the centre down to minScale one item width away or more.
package com.yarolegovich.discretescrollview.transform;

import android.view.View;

public class ScaleTransformer {
    public float minScale = 0.8f;
    public float maxMinDiff = 0.2f;

    public void transformItem(View item, float position) {
        float scale = minScale + maxMinDiff * (1f - Math.min(1f, Math.abs(position)));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
