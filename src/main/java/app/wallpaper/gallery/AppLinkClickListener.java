/*
 * Handles a tap on a row of NewTagAppListAdapter by recording the row's url in the adapter's
 * preferences and then opening that url with a view intent. The stored value is what the adapter's
 * bind step later checks to hide a row's new tag.
 */
package app.wallpaper.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class AppLinkClickListener implements View.OnClickListener {

    public final NewTagAppListAdapter adapter;
    public final int position;

    public AppLinkClickListener(NewTagAppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            // Written under "link" plus the position, e.g. link3 for row 3, before the activity
            // starts, so the record is kept even when no app handles the url.
            adapter.prefs.edit().putString("link" + position, adapter.items.get(position).url).apply();
            adapter.context.startActivity(new Intent(
                    "android.intent.action.VIEW",
                    Uri.parse(adapter.items.get(position).url)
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
