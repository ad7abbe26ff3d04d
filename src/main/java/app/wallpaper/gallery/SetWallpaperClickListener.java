/*
 * Sets a saved creation as the device wallpaper after the user confirms. On YES it stores
 * "isWallpaper" as false through ActivityNavigator and switches WalkAroundSettings' static on/off
 * indicators when they exist. It then saves "sett" as "no" through the adapter's editor, decodes
 * the image file at the bound position and passes it to WallpaperManager. A toast confirms
 * success; on IOException the stack trace is printed and no toast is shown.
 */
package app.wallpaper.gallery;

import android.app.AlertDialog;
import android.app.WallpaperManager;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.solvarex.tik.india.wallpaper.transparent.screen.live.Wallpaper.transparentScreen.AppContent.setting.WalkAroundSettings;

import java.io.IOException;

import util.ActivityNavigator;

public class SetWallpaperClickListener implements View.OnClickListener {

    public final MyCreationAdapter adapter;
    public final int position;

    public SetWallpaperClickListener(MyCreationAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(adapter.context);
        alertDialogBuilder.setMessage("Set image as wallpaper?");
        alertDialogBuilder.setPositiveButton("YES", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActivityNavigator.putBoolean(adapter.context, "isWallpaper", false);
                // The static WalkAroundSettings views exist only once its screen has been opened.
                if (WalkAroundSettings.wallpaperOnView != null) {
                    WalkAroundSettings.wallpaperOnView.setVisibility(View.GONE);
                    WalkAroundSettings.wallpaperOffView.setVisibility(View.VISIBLE);
                }
                // prefsEditor is assigned in MyCreationAdapter.onBindViewHolder, which has run for
                // this row before it could be tapped. apply() saves in the background.
                adapter.prefsEditor.putString("sett", "no");
                adapter.prefsEditor.apply();

                WallpaperManager myWallpaperManager = WallpaperManager
                        .getInstance(adapter.context);
                int height = adapter.context.getResources().getDisplayMetrics().heightPixels;
                // Screen sizes in pixels, used only for the size hint below.
                int width = adapter.context.getResources().getDisplayMetrics().widthPixels;
                try {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    // ARGB_8888 decodes at full colour, four bytes per pixel.
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    // The file is read from the path at the bound position in the adapter's shared
                    // list.
                    Bitmap bitmap = BitmapFactory.decodeFile(adapter.paths.get(position), options);
                    myWallpaperManager.setBitmap(bitmap);
                    // The hint is half the screen in each direction; for a 1080 by 2340 screen it
                    // asks for 540 by 1170.
                    myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
                    Toast.makeText(adapter.context, "Wallpaper Set", Toast.LENGTH_LONG).show();
                } catch (IOException e) {
                    e.printStackTrace();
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
