/*
 * Displays the user's saved images from a list of file paths, with delete, share and set-as
 * buttons on each tile. Each bind loads the image with Glide and attaches four listeners, each
 * given this adapter and the row position. The listeners read and change the adapter's public
 * context, paths and prefsEditor, so the adapter acts as their shared state.
 */
package app.wallpaper.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;

public class MyCreationAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * This list is shared with the click listeners; DeleteCreationClickListener removes entries
     * from it directly.
     */
    public ArrayList<String> paths;
    public SharedPreferences prefs;
    /**
     * Assigned only in onBindViewHolder, not in the constructor. SetWallpaperClickListener writes
     * through this editor, which works because a row is bound before it can be tapped.
     */
    public SharedPreferences.Editor prefsEditor;
    public ArrayList<String> selected = new ArrayList<>();

    public MyCreationAdapter(Context context, ArrayList<String> paths) {
        this.context = context;
        this.paths = paths;
    }

    @Override
    public int getItemCount() {
        return paths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Rows are inflated with the parent's context, and attachToRoot is false so RecyclerView
        // can attach them.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s_mycreation_item, parent, false);
        return new MyCreationViewHolder(view);
    }

    public class MyCreationViewHolder extends RecyclerView.ViewHolder {
        public FrameLayout frame;
        public ImageView image;
        public ImageView deleteButton;
        public ImageView shareButton;
        public ImageView setAsButton;

        public MyCreationViewHolder(View itemView) {
            super(itemView);
            frame = itemView.findViewById(R.id.fl_creation_main);
            image = itemView.findViewById(R.id.iv_creationimage);
            deleteButton = itemView.findViewById(R.id.ic_delete);
            shareButton = itemView.findViewById(R.id.ic_share);
            setAsButton = itemView.findViewById(R.id.ic_set_as);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        MyCreationViewHolder holder = (MyCreationViewHolder) viewHolder;
        // Each tile is half the screen width wide and a third of it high; on a 1080-pixel-wide
        // screen that is 540 by 360 pixels.
        holder.frame.setLayoutParams(new RelativeLayout.LayoutParams(context.getResources().getDisplayMetrics().widthPixels / 2, context.getResources().getDisplayMetrics().widthPixels / 3));
        // The "mypref" preferences and their editor are fetched again on every bind and stored on
        // the adapter for the listeners.
        prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        Glide.with(context).load(paths.get(position))
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)
                        .centerCrop())
                .into(holder.image);
        // All four listeners capture the position at bind time, so they refer to the right path
        // only until the list changes and rows are rebound.
        holder.image.setOnClickListener(new ZoomImageClickListener(this, position));
        holder.deleteButton.setOnClickListener(new DeleteCreationClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareCreationClickListener(this, position));
        holder.setAsButton.setOnClickListener(new SetWallpaperClickListener(this, position));
    }


}
