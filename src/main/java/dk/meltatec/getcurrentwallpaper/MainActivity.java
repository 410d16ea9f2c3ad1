/*
 * Shows the main screen: a half-height toolbar, a wallpaper image, a save button and a share
 * button. Tapping save starts SaveWallpaperTask with this activity as its BitmapCallback. When the
 * task ends, onBitmapReady shows the bitmap, starts the title animation and reveals the share
 * button. ToolbarController and the listeners read views from the inflated layout, so they are
 * created only after setContentView.
 */
package dk.meltatec.getcurrentwallpaper;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ixlevex.floatingactionbutton.FloatingActionButton;

import dk.meltatec.appoverview.AppNews;

public class MainActivity extends ActionBarActivity implements BitmapCallback {

    protected ImageView wallpaperView;
    protected FloatingActionButton fab;

    private ToolbarController toolbarController;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        getSupportActionBar().hide();

        // The layout must be inflated before ToolbarController is built, because its constructor
        // looks up the toolbar views with findViewById.
        setContentView(R.layout.activity_main);

        toolbarController = new ToolbarController(this);
        toolbarController.setupToolbar();

        wallpaperView = (ImageView)findViewById(R.id.wallpaper_container);

        initSaveButton();
        initFab();

        AppNews.showAppNews(this, null);
    }

    private void initFab() {
        fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new ShareClickListener(this));
    }

    private void initSaveButton() {
        TextView currentWallpaperButton = (TextView)findViewById(R.id.save_current_wallpaper_button);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.progressBar);
        currentWallpaperButton.setOnClickListener(new SaveClickListener(this, currentWallpaperButton, progressBar));
    }

    /**
     * Runs on the UI thread from SaveWallpaperTask.onPostExecute. The bitmap is null when no
     * wallpaper could be read or stored.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap) {
        // A null bitmap clears the image view, but the title animation and the share button still
        // run.
        wallpaperView.setImageBitmap(bitmap);
        toolbarController.startTitleAnimation();

        fab.setVisibility(View.VISIBLE);
        fab.setHidden(false);
        fab.startProgressAnimation();
        fab.setProgressComplete();
    }
}
