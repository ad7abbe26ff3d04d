/*
 * Opens the url of one AppPagerAdapter page when the page itself is tapped. The url is read from
 * the adapter's items at tap time, turned into a string and parsed into a view intent; when no
 * activity can handle it, a long toast is shown.
 */
package app.wallpaper.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class PagerLinkClickListener implements View.OnClickListener {

    public final AppPagerAdapter adapter;
    public final int position;

    public PagerLinkClickListener(AppPagerAdapter adapter, int position) {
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
