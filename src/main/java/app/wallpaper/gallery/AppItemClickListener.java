/*
 * Opens the link of one row of an AppListAdapter when the row is tapped. The adapter and position
 * are fixed at construction, and onClick reads the entry's url from the adapter's list at tap
 * time, showing a long toast when no activity can handle the view intent.
 */
package app.wallpaper.gallery;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

public class AppItemClickListener implements View.OnClickListener {

    public final AppListAdapter adapter;
    public final int position;

    public AppItemClickListener(AppListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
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
