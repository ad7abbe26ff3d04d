// Stand-in for the discretescrollview library's ScaleTransformer (obfuscated f6.c_2): scales an item
// by its distance from the centre, from c + d at the centre down to c one item width away or more.
package f6;

import android.view.View;

public class c_2 {
    public float c = 0.8f;
    public float d = 0.2f;

    public void transformItem(View item, float position) {
        float scale = c + d * (1f - Math.min(1f, Math.abs(position)));
        item.setScaleX(scale);
        item.setScaleY(scale);
    }
}
