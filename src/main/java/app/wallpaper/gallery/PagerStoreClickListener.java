/*
 * Opens the url of one AppPagerAdapter page when its Install button is tapped. It builds the same
 * view intent from the same url as PagerLinkClickListener, reading the entry at tap time, and
 * shows a long toast when no activity can handle it.
 */
package app.wallpaper.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class PagerStoreClickListener implements View.OnClickListener {

    public final AppPagerAdapter adapter;
    public final int position;

    public PagerStoreClickListener(AppPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            adapter.context.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(String.valueOf(
                            adapter.items.get(position).url
                    ))
            ));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(
                    adapter.context,
                    "You don't have Google Play installed",
                    Toast.LENGTH_LONG
            ).show();
        }
    }
}
