/*
 * Opens a full-screen translucent dialog that shows the creation at the bound position, loaded by
 * Glide from the adapter's paths list. The window's background, animation, title and full-screen
 * flag are set before the content view, and the image view is looked up only after the content is
 * set.
 */
package app.wallpaper.gallery;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

public class ZoomImageClickListener implements View.OnClickListener {

    public final MyCreationAdapter adapter;
    public final int position;

    public ZoomImageClickListener(
            MyCreationAdapter adapter,
            int position
    ) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Dialog zoomDialog = new Dialog(adapter.context, android.R.style.Theme_Translucent);
        // The background is black with high alpha, so the screen behind shows through only
        // faintly.
        zoomDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#DF000000")));
        // Open and close animations come from the s_DialogAnimation style.
        zoomDialog.getWindow().getAttributes().windowAnimations = R.style.s_DialogAnimation;
        // Requested before setContentView, as the window decor is fixed by then.
        zoomDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        zoomDialog.cancel();
        // Full screen hides the status bar.
        zoomDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // findViewById below searches this content, so it has to be set first.
        zoomDialog.setContentView(R.layout.s_creation_image);
        ImageView zoomImage = zoomDialog.findViewById(R.id.iv_creationzoom);
        // The path comes from the position captured at bind time.
        Glide.with(adapter.context).load(adapter.paths.get(position)).into(zoomImage);
        zoomDialog.show();
    }
}
