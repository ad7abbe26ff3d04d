/*
 * On a tap of a menu tile it schedules navigation to the tile's target and scrolls the list to
 * that tile. Navigation runs through a SplashNavigationRunnable posted with a 350 ms delay, so the
 * scroll starts first and the move follows later.
 */
package app.wallpaper.gallery;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.SplashNavigationRunnable;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_SecondSplashActivity;

public class SplashItemClickListener implements View.OnClickListener {

    public final SplashItemAdapter adapter;
    public final int position;
    public final SplashItemAdapter.SplashItemViewHolder holder;

    public SplashItemClickListener(SplashItemAdapter adapter, int position, SplashItemAdapter.SplashItemViewHolder holder) {
        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        SplashItemAdapter.SplashClickCallback callback = adapter.callback;
        int target = adapter.targets[position];
        // The adapter's callback must be an S_SecondSplashActivity.MenuHandler, or this cast
        // throws ClassCastException.
        S_SecondSplashActivity.MenuHandler handler = (S_SecondSplashActivity.MenuHandler) callback;
        // A Handler built with no Looper argument uses the calling thread's Looper, here the one
        // that delivered the click.
        new Handler().postDelayed(new SplashNavigationRunnable(handler, target), 350L);

        // Smoothly scroll the list to the tapped item
        RecyclerView recyclerView = adapter.recyclerView;
        // Uses the holder's current adapter position rather than the bind-time one, which may have
        // shifted.
        int itemPosition = holder.getAdapterPosition();
        // Scrolling is skipped while layout is suppressed or when no layout manager is set.
        if (!recyclerView.isLayoutSuppressed()) {
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager != null) {
                recyclerView.smoothScrollToPosition(itemPosition);
            }
        }
    }
}
