/*
 * Lists wallpaper drawables, sizing each cell from the screen width and sliding cells in from
 * alternating sides. On each bind it rereads shared preferences to decide whether this position is
 * the saved selection, and if so draws a highlighted border. Taps go to a
 * WallPaperItemClickListener built with this adapter and the position.
 */
package app.ui.ads;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.WallPaperActivity;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

public class WallPaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * preferences, selectedSetting and selectedPosition are overwritten on every bind and hold
     * only the last values read.
     */
    public WallPaperActivity activity;
    public int[] wallpapers;
    public SharedPreferences preferences;
    public String selectedSetting;
    public int selectedPosition;

    /**
     * Leaves activity and wallpapers null; both must be assigned before the adapter is attached,
     * since getItemCount and binding dereference them.
     */
    public WallPaperAdapter() {}

    public WallPaperAdapter(WallPaperActivity activity, int[] wallpapers) {
        this.activity = activity;
        this.wallpapers = wallpapers;
    }

    @Override
    public int getItemCount() {
        // Each entry is a drawable resource id, one per cell.
        return wallpapers.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        int mNumColumns = 2;

        // The cast holds because onCreateViewHolder only ever creates WallPaperViewHolder.
        WallPaperViewHolder holder = (WallPaperViewHolder) viewHolder;
        Animation slideInLeft = AnimationUtils.loadAnimation(activity, R.anim.anim_slide_in_left);
        Animation slideInRight = AnimationUtils.loadAnimation(activity, R.anim.anim_slide_in_right);


        // Width is the screen width over mNumColumns and height is the screen width over 1.5; on a
        // 1080-pixel-wide screen a cell is 540 by 720 pixels.
        holder.imageFrame.setLayoutParams(new RelativeLayout.LayoutParams(activity.getResources().getDisplayMetrics().widthPixels / mNumColumns,
                (int) (activity.getResources().getDisplayMetrics().widthPixels / 1.5)));

        preferences = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        // The defaults "no" and -1 mean no cell is highlighted until both keys have been saved.
        selectedSetting = preferences.getString("sett", "no");
        selectedPosition = preferences.getInt("poss",-1);

        // Even positions slide in from the right and odd ones from the left.
        switch (position % 2) {
            case 0:
                holder.imageFrame.startAnimation(slideInRight);
                break;
            case 1:
                holder.imageFrame.startAnimation(slideInLeft);
                break;
        }

        holder.imageView.setImageResource(wallpapers[position]);
        holder.imageView.setOnClickListener(new WallPaperItemClickListener(this, position));
        // Both branches set a border, which resets recycled views that earlier showed the
        // highlight.
        if(selectedSetting.equals("yes") && selectedPosition==position){
            holder.selectionFrame.setBackgroundResource(R.drawable.selected_img_border_bg);
        }else{
            holder.selectionFrame.setBackgroundResource(R.drawable.img_border_bg);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(activity).inflate(R.layout.wallpaper, viewGroup, false);
        return new WallPaperViewHolder(v);
    }

    public class WallPaperViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public FrameLayout imageFrame, selectionFrame;

        public WallPaperViewHolder(View view) {
            super(view);

            // Views are looked up once per holder, so binding does not search the view tree again.
            imageView = view.findViewById(R.id.iv_creationimage);
            imageFrame = view.findViewById(R.id.fl_creation_main);
            selectionFrame = view.findViewById(R.id.frame_main);

        }
    }
}
