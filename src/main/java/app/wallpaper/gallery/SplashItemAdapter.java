/*
 * Builds a list of tappable menu tiles from three parallel arrays of drawable ids, titles and
 * navigation targets, all indexed by row position. Each bind loads the tile image through Glide
 * and attaches a SplashItemClickListener, which reads the target and callback back from this
 * adapter and scrolls the RecyclerView saved in onAttachedToRecyclerView.
 */
package app.wallpaper.gallery;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

public class SplashItemAdapter extends RecyclerView.Adapter {

    /**
     * Null until the adapter is attached; SplashItemClickListener scrolls it on a tap.
     */
    public RecyclerView recyclerView;
    public final String[] titles;
    public final int[] images;
    public Context context;
    public final int[] targets;

    public SplashClickCallback callback;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.s_click_items, parent, false);
        return new SplashItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SplashItemViewHolder holder = (SplashItemViewHolder) viewHolder;
        RequestManager requestManager = Glide.with(holder.itemView.getContext());
        // The drawable is resolved from the stored context and handed to Glide already loaded,
        // with disk caching off for the request.
        Drawable drawable = context.getResources().getDrawable(images[position]);
        requestManager.load(drawable).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(holder.image);
        holder.titleText.setText(titles[position]);
        // The holder is passed too so the click can read its current adapter position.
        holder.container.setOnClickListener(new SplashItemClickListener(this, position, holder));
    }

    @Override
    public int getItemCount() {
        // images sets the count, so titles and targets must be at least as long; e.g. 5 images
        // with 4 titles throws an index error when row 4 binds.
        return images.length;
    }

    /**
     * The callback is stored as given. SplashItemClickListener later casts it to
     * S_SecondSplashActivity.MenuHandler.
     */
    public SplashItemAdapter(Context context, int[] images, String[] titles, int[] targets, SplashClickCallback callback) {
        this.images = images;
        this.titles = titles;
        this.context = context;
        this.callback = callback;
        this.targets = targets;
    }

    public class SplashItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView titleText;
        public LinearLayout container;

        public SplashItemViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.city_image);
            titleText = itemView.findViewById(R.id.tv_name);
            container = itemView.findViewById(R.id.container);
        }
    }

    /**
     * Declares no methods; it only types the stored callback, which the click listener casts to a
     * concrete handler.
     */
    public interface SplashClickCallback {
    }
}
