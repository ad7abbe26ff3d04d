/*
 * Asks the user to confirm a delete when the delete icon of a creation row is tapped. On YES it
 * removes the file at the bound position from storage, drops the path from the adapter's list and
 * redraws the whole list. It then shows the activity's empty-state view once no paths remain. NO
 * just cancels the dialog.
 */
package app.wallpaper.gallery;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.SplashExit.activities.S_MyCreationActivity;

import java.io.File;

public class DeleteCreationClickListener implements View.OnClickListener {

    public final MyCreationAdapter adapter;
    public final int position;

    public DeleteCreationClickListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                adapter.context);
        alertDialogBuilder.setMessage("Are you sure you want delete this?");
        alertDialogBuilder.setPositiveButton("YES",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // position is the index captured at bind time; paths is the same list the
                        // adapter displays.
                        File file = new File(adapter.paths.get(position));
                        if (file.exists()) {
                            file.delete();
                        }
                        // The path is removed whether or not the file existed, so the row always
                        // disappears.
                        adapter.paths.remove(position);
                        // A full refresh rebinds every row, so the rows after the removed one get
                        // new listeners with their shifted positions.
                        adapter.notifyDataSetChanged();
                        if (adapter.paths.size() == 0) {
                            ((S_MyCreationActivity) adapter.context).noImageView.setVisibility(View.VISIBLE);
                        }
                    }
                });
        alertDialogBuilder.setNegativeButton("NO",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                    }
                });
        alertDialogBuilder.show();
    }
}
