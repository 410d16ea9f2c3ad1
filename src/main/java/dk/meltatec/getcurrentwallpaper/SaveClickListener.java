/*
 * Starts a wallpaper save on tap. It stops the save button from taking further clicks, then runs a
 * new SaveWallpaperTask whose execute returns at once. The result later reaches
 * MainActivity.onBitmapReady on the UI thread. The listener also shows an indeterminate progress
 * bar and logs an analytics event.
 */
package dk.meltatec.getcurrentwallpaper;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

class SaveClickListener implements View.OnClickListener {
    final MainActivity activity;
    final TextView textView;
    final ProgressBar progressBar;

    SaveClickListener(MainActivity activity, TextView textView, ProgressBar progressBar) {
        this.activity = activity;
        this.textView = textView;
        this.progressBar = progressBar;
    }

    @Override
    public void onClick(View v) {
        //Let the button be disabled while we load and setup the task
        textView.setClickable(false);

        //Start the task
        (new SaveWallpaperTask(activity)).execute();


        progressBar.setVisibility(View.VISIBLE);
        progressBar.setIndeterminate(true);

        AnalyticsHelper.trackRetrieveWallpaper(activity);
    }
}
