/*
 * Supplies ViewPager pages, one per AppInfo, each with a logo, a name and an Install button.
 * instantiateItem inflates a page, adds it to the container and returns the view itself as the
 * page key. isViewFromObject and destroyItem rely on that key being the view.
 */
package app.wallpaper.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import app.config.AppInfo;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.R;

import java.util.ArrayList;

public class AppPagerAdapter extends PagerAdapter {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<AppInfo> items;

    public AppPagerAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    /**
     * One page per app: logo, name and an Install button. A tap on the page or the button opens
     * the app's link.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // attachToRoot is false because the page is added explicitly below.
        View view = inflater.inflate(R.layout.s_pager_item, container, false);
        ImageView logo = view.findViewById(R.id.iv_pager_logo);
        TextView name = view.findViewById(R.id.tv_pager_name);
        Button install = view.findViewById(R.id.btn_install);
        name.setText(items.get(position).label);
        Glide.with(context).load(items.get(position).iconUrl)
                .apply(new RequestOptions().placeholder(R.mipmap.ic_launcher)).into(logo);
        // Both listeners get this adapter and the page position, and read the item from items when
        // tapped.
        view.setOnClickListener(new PagerLinkClickListener(this, position));
        install.setOnClickListener(new PagerStoreClickListener(this, position));
        // A PagerAdapter must add the page to the container itself; without this call the page
        // never appears.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison is enough because instantiateItem returned the page view as its
        // key.
        return view == object;
    }
}
