package app.wallpaper.gallery;

import android.content.Context;
import android.view.LayoutInflater;

import app.config.AppInfo;

import java.util.ArrayList;

/**
 * Pager adapter over a caller-supplied AppInfo list. The pager click listeners read context and
 * items from it.
 */
public class AppPagerAdapter extends x0.a_2 {

    public Context context;
    public LayoutInflater inflater;
    public ArrayList<AppInfo> items;

    public AppPagerAdapter(Context context, ArrayList<AppInfo> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Returns the size of the shared list passed to the constructor.
     */
    @Override
    public int a() {
        return this.items.size();
    }
}
