/*
 * Builds an ACTION_SEND intent for one image file taken from the adapter's path list and opens the
 * system chooser with it.
 */
package app.wallpaper.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

/**
 * Sends the creation at the captured position to an app the user picks.
 */
public class ShareCreationClickListener implements View.OnClickListener {

    public final MyCreationAdapter adapter;
    /**
     * Fixed when the listener is made, so it indexes adapter.paths as that list stands at click
     * time.
     */
    public final int position;

    public ShareCreationClickListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/*");
        share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(adapter.paths.get(position))));
        adapter.context.startActivity(Intent.createChooser(share, "Share Image"));
    }
}
