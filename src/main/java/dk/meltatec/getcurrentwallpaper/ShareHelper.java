/*
 * Opens a share chooser for the JPEG whose path SaveWallpaperTask stored in default preferences,
 * and reports whether a chooser was launched.
 */
package dk.meltatec.getcurrentwallpaper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;

public class ShareHelper {

    public static boolean shareSavedWallpaper(Context context) {
        String path = PreferenceManager.getDefaultSharedPreferences(context).getString(MainApplication.CURRENT_WALLPAPER_PATH_KEY, "");
        boolean sharedImage = false;
        // When no path has been stored, the method returns false and starts nothing.
        if (!path.equals("")) {
            sharedImage = true;
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/jpg");
            // The stream extra is a file URI built from the stored absolute path.
            share.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + path));
            context.startActivity(Intent.createChooser(share, context.getString(R.string.share_wallpaper_intent_chooser_title)));
        }
        return sharedImage;
    }
}
