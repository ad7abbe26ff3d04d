/*
 * Shows AppInfo rows like AppListAdapter, but also decides whether each row shows a "new" tag. For
 * positions 0 to 5 it compares the item's url with six stored strings under keys link0 to link5 in
 * preferences named after the package. It hides the tag on a match and shows it otherwise; rows
 * from position 6 on never show it. Taps go to an AppLinkClickListener given this adapter and the
 * position.
 */
package app.wallpaper.gallery;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.config.AppInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;

public class NewTagAppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public int layoutId;
    /**
     * This empty default is replaced by the constructor with the caller's list.
     */
    public ArrayList<AppInfo> items = new ArrayList<>();

    public SharedPreferences prefs;

    public NewTagAppListAdapter(Context context, ArrayList<AppInfo> items, int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
        // The preferences are opened once here and read on every bind for the link0 to link5 keys.
        prefs = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new NewTagAppViewHolder(inflater.inflate(layoutId, parent, false));
    }

    /**
     * Adds a scroll listener whose callback does nothing to the given list's listeners.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int dy) {
            }
        };
        // Register the listener in the list's scroll listeners
        recyclerView.addOnScrollListener(scrollListener);
    }

    /**
     * Nothing needs clearing when a row is recycled, because each bind resets the text, icon,
     * click listener and tag visibility.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
    }

    public class NewTagAppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView rateText;
        public ImageView logoImage;
        public ImageView newTagImage;

        public NewTagAppViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.txtName);
            this.rateText = itemView.findViewById(R.id.tv_rate);
            this.logoImage = itemView.findViewById(R.id.imgLogo);
            this.newTagImage = itemView.findViewById(R.id.iv_new_tag);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        NewTagAppViewHolder holder = (NewTagAppViewHolder) viewHolder;
        holder.nameText.setSelected(true);
        holder.nameText.setText(items.get(position).label);
        holder.rateText.setText(items.get(position).rate);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(items.get(position).iconUrl);
        request.apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(holder.logoImage);
        holder.itemView.setOnClickListener(new AppLinkClickListener(this, position));

        // Only the first six rows can carry the tag, one for each stored link key.
        if (position < 6) {
            boolean found = false;

            // All six keys are checked without stopping early, and found stays true once any key
            // matches. For example, if link3 holds the item's url, the tag is hidden. A null url
            // never matches, so the tag shows.
            for (int i = 0; i < 6; i++) {
                String positionLink = prefs.getString("link" + i, "");
                if (positionLink.equals(items.get(position).url)) {
                    found = true;
                }
            }

            if (found) {
                // Link already visited, hide the new tag image view
                holder.newTagImage.setVisibility(View.GONE);
            } else {
                // Link not visited yet, show the new tag image view
                holder.newTagImage.setVisibility(View.VISIBLE);
            }
        }

        // Together with the branch above, every position sets the tag's visibility. This matters
        // because a recycled row that showed the tag at position 2 must hide it when rebound at
        // position 8.
        if (position > 5) {
            holder.newTagImage.setVisibility(View.GONE);
        }
    }

}
