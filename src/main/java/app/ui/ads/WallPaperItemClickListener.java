/*
 * Click handler for one wallpaper cell. It opens the WallPaperSetting screen for the cell's
 * position, then shows the activity's interstitial over it if one is loaded.
 */
package app.ui.ads;

import android.content.Intent;
import android.view.View;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.WallPaperSetting;

public class WallPaperItemClickListener implements View.OnClickListener {

    public final WallPaperAdapter adapter;
    public final int position;

    public WallPaperItemClickListener(WallPaperAdapter adapter, int position) {
        this.adapter=adapter;
        this.position=position;
    }


    @Override
    public void onClick(View view) {

            // The screen is started first, so the interstitial appears on top of the new screen.
            // CLEAR_TOP with SINGLE_TOP reuses an existing WallPaperSetting instance instead of
            // stacking another one.
            Intent intent=new Intent(view.getContext(), WallPaperSetting.class);
            intent.putExtra("Position",position);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            view.getContext().startActivity(intent);

        // The interstitial is shown only when the field is non-null and reports loaded.
        // WallPaperAdCallback nulls it after close or failure.
        if (adapter.activity.adMobInterstitial != null && adapter.activity.adMobInterstitial.isLoaded()) {
            adapter.activity.adMobInterstitial.show();
        }

    }



}
