/*
 * Shows each AppInfo as one row, inflated from a layout the caller supplies. onCreateViewHolder
 * inflates a row and wraps it in an AppViewHolder, which looks up the four child views once.
 * onBindViewHolder fills those views from the item at the bound position and attaches an
 * AppItemClickListener that carries this adapter and that position.
 */
package app.wallpaper.gallery;

import android.content.Context;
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

/**
 * Lists AppInfo entries with name, rate and logo. The caller's row layout must contain every
 * ID that AppViewHolder looks up.
 */
public class AppListAdapter extends RecyclerView.Adapter {
    public Context context;
    public LayoutInflater inflater;
    public int layoutId;
    /**
     * This empty default is replaced by the constructor, so the adapter shows whatever list the
     * caller passed.
     */
    public ArrayList<AppInfo> items = new ArrayList<>();

    public AppListAdapter(Context context, ArrayList<AppInfo> items, int layoutId) {
        this.context = context;
        // Only the reference is stored, so later changes to the caller's list show up here once
        // the adapter is notified.
        this.items = items;
        this.layoutId = layoutId;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new AppViewHolder(inflater.inflate(layoutId, parent, false));
    }

    public class AppViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView rateText;
        public ImageView logoImage;
        public ImageView newTagImage;

        public AppViewHolder(View itemView) {
            super(itemView);
            this.nameText = itemView.findViewById(R.id.txtName);
            this.rateText = itemView.findViewById(R.id.tv_rate);
            this.logoImage = itemView.findViewById(R.id.imgLogo);
            this.newTagImage = itemView.findViewById(R.id.iv_new_tag);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AppViewHolder holder = (AppViewHolder) viewHolder;
        // A TextView has to be selected for a marquee-ellipsized label to scroll.
        holder.nameText.setSelected(true);
        holder.nameText.setText(items.get(position).label);
        holder.rateText.setText(items.get(position).rate);
        RequestBuilder<Bitmap> request = Glide.with(context).asBitmap();
        request.load(items.get(position).iconUrl);
        // The icon loads as a center-cropped bitmap, and the launcher icon shows until the load
        // finishes.
        request.apply(new RequestOptions().centerCrop().placeholder(R.mipmap.ic_launcher)).into(holder.logoImage);
        // The position is fixed when the row is bound, so the listener stays correct only until
        // the list changes and rows are rebound.
        holder.itemView.setOnClickListener(new AppItemClickListener(this, position));
        // The new-tag image is hidden on every row of this list.
        holder.newTagImage.setVisibility(View.GONE);
    }

}
