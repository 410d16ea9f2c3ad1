/*
 * Shares the last saved wallpaper on tap, shows a short toast when nothing could be shared, and
 * logs a share event either way.
 */
package dk.meltatec.getcurrentwallpaper;

import android.view.View;
import android.widget.Toast;

class ShareClickListener implements View.OnClickListener {

    final MainActivity activity;

    ShareClickListener(MainActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (!ShareHelper.shareSavedWallpaper(activity)) {
            Toast.makeText(activity, "No current wallpaper saved", Toast.LENGTH_SHORT).show();
        }
        AnalyticsHelper.trackShareWallpaper(activity);
    }
}
