/*
 * Tests MainActivity under Robolectric: the starting layout and fonts, saving the current
 * wallpaper as a JPEG and sharing it, the cases where nothing is saved, WallpaperHasher's naming,
 * and the share button's drawing. start gives each test a fresh activity and the screen height.
 * Saving in the background is awaited with Host.runUntil, and pixel draws the floating button off
 * screen so its colours can be checked.
 */
package dk.meltatec.getcurrentwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixlevex.floatingactionbutton.FloatingActionButton;

import dk.meltatec.getcurrentwallpaper.custom_font_textview.FontCache;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private int screenHeight;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // screenHeight serves both as the share button's hidden position and as the basis for the
        // half-screen sizes.
        screenHeight = ScreenUtils.getScreenHeight(activity);
    }

    @Test
    public void startsWithHalfScreenToolbarMenuSaveButtonAndHiddenShareButton() {
        assertFalse(activity.getSupportActionBar().isShowing());
        Toolbar toolbar = (Toolbar) activity.findViewById(R.id.toolbar);
        // Both halves use integer division, so on an odd height together they are one pixel short
        // of the screen.
        assertEquals(screenHeight / 2, toolbar.getHeight());
        assertEquals(screenHeight / 2, activity.findViewById(R.id.animating_container_below_toolbar).getHeight());
        Menu menu = toolbar.getMenu();
        assertEquals("Rate", menu.getItem(0).getTitle());
        assertEquals("FAQ", menu.getItem(1).getTitle());
        assertEquals("Meltatec", menu.getItem(2).getTitle());

        // assertSame needs the very same Typeface object, so both titles must use the cached font
        // with BOLD, not a font loaded again.
        Typeface titleFont = Typeface.create(FontCache.getTypeface(activity, "DejaVuSerifCondensed-Bold.ttf"), Typeface.BOLD);
        assertSame(titleFont, ((TextView) activity.findViewById(R.id.toolbar_title_top)).getTypeface());
        assertSame(titleFont, ((TextView) activity.findViewById(R.id.toolbar_title_bottom)).getTypeface());
        assertTrue(activity.findViewById(R.id.save_current_wallpaper_button).isShown());
        // A button at y equal to the screen height is just below the visible area; the test takes
        // that as hidden.
        assertEquals(screenHeight, activity.fab.getY(), 0f);
    }

    @Test
    public void savesShowsAndSharesTheCurrentWallpaper() throws Exception {
        // The saved file must later decode with width 200, and the view must hold this exact
        // bitmap object.
        Bitmap wallpaper = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        wallpaper.eraseColor(Color.BLUE);
        WallpaperManager.getInstance(activity).setBitmap(wallpaper);

        activity.findViewById(R.id.save_current_wallpaper_button).performClick();
        // Saving is done when the share button has moved onto the screen and the toolbar has
        // shrunk to 56 pixels.
        Host.runUntil(() -> activity.fab.getY() < screenHeight && activity.findViewById(R.id.toolbar).getHeight() == 56);

        // The expected name is wallpaper_, then the bitmap's hash, then .jpg, under
        // Pictures/CurrentWallpaper. The preference must hold this absolute path.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "CurrentWallpaper/wallpaper_" + WallpaperHasher.hashBitmap(wallpaper) + ".jpg");
        assertEquals(file.getAbsolutePath(), PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(MainApplication.CURRENT_WALLPAPER_PATH_KEY, null));
        byte[] jpeg = Files.readAllBytes(file.toPath());
        BitmapFactory.Options decoded = new BitmapFactory.Options();
        // Default options decode the whole image, so outMimeType and outWidth report the file's
        // real format and size.
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, decoded);
        assertEquals("image/jpeg", decoded.outMimeType);
        assertEquals(200, decoded.outWidth);
        ImageView shown = (ImageView) activity.findViewById(R.id.wallpaper_container);
        assertSame(wallpaper, ((BitmapDrawable) shown.getDrawable()).getBitmap());

        activity.fab.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started activity is a chooser, so the SEND intent is found in its EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(Uri.parse("file://" + file.getAbsolutePath()), share.getParcelableExtra(Intent.EXTRA_STREAM));
        Host.assertTracked("Core app functionality/Retrieve wallpaper", "Core app functionality/Share wallpaper");
    }

    @Test
    public void savesNothingWithoutWallpaperAndSharesNothingUnsaved() throws Exception {
        activity.findViewById(R.id.save_current_wallpaper_button).performClick();
        // With no wallpaper set, the only sign that the save attempt finished is a log under the
        // FAB tag.
        Host.runUntil(() -> !ShadowLog.getLogsForTag("FAB").isEmpty());
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(MainApplication.CURRENT_WALLPAPER_PATH_KEY, null));
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CurrentWallpaper").exists());

        activity.fab.performClick();
        // With nothing saved, a share tap starts no activity and shows a toast instead.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("No current wallpaper saved", ShadowToast.getTextOfLatestToast());

        // A file where the folder belongs: the JPEG can't be written, so no path is recorded.
        assertTrue(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "CurrentWallpaper").createNewFile());
        // The wallpaper is set only after the blocking file exists, so the save runs and then
        // fails on the write.
        WallpaperManager.getInstance(activity).setBitmap(Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888));
        MainActivity unwritable = Robolectric.buildActivity(MainActivity.class).setup().get();
        unwritable.findViewById(R.id.save_current_wallpaper_button).performClick();
        // The share button still moves in; the checks below show that neither the path nor the
        // bitmap was kept.
        Host.runUntil(() -> unwritable.fab.getY() < screenHeight);
        assertNull(PreferenceManager.getDefaultSharedPreferences(activity)
                .getString(MainApplication.CURRENT_WALLPAPER_PATH_KEY, null));
        // The view holds a BitmapDrawable with no bitmap rather than a null drawable, otherwise
        // this cast and call would throw.
        assertNull(((BitmapDrawable) ((ImageView) unwritable.findViewById(R.id.wallpaper_container)).getDrawable()).getBitmap());
    }

    @Test
    public void hashNamesEqualWallpapersAlikeAndOthersApart() {
        // Two bitmaps made separately with equal pixels must hash the same, so the hash depends on
        // content, not identity.
        Bitmap blue = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        blue.eraseColor(Color.BLUE);
        Bitmap sameBlue = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        sameBlue.eraseColor(Color.BLUE);
        Bitmap red = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        assertEquals(WallpaperHasher.hashBitmap(blue), WallpaperHasher.hashBitmap(sameBlue));
        assertNotEquals(WallpaperHasher.hashBitmap(blue), WallpaperHasher.hashBitmap(red));
        red.recycle();
        // A recycled bitmap's pixels can no longer be read, and hashBitmap must return null for
        // it.
        assertNull(WallpaperHasher.hashBitmap(red));
    }

    @Test
    public void shareButtonDarkensShowsItsMessageAndPlaysItsProgressToTheShareIcon() throws Exception {
        FloatingActionButton fab = activity.fab;
        int fabColor = activity.getResources().getColor(R.color.fab_color);
        // The fill colour is expected at (14, 36). The pixel at (36, 35) is kept so the test can
        // show later that it turned white.
        assertEquals(fabColor, pixel(fab, 14, 36));
        int icon = pixel(fab, 36, 35);

        // Pressing must darken the fill to FloatingActionButton.darken of the colour, and
        // releasing must restore it. The events go straight to dispatchTouchEvent with times of 0.
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 14, 36, 0));
        assertEquals(FloatingActionButton.darken(fabColor), pixel(fab, 14, 36));
        fab.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 14, 36, 0));
        assertEquals(fabColor, pixel(fab, 14, 36));

        fab.performLongClick();
        assertEquals("Share the saved wallpaper", ShadowToast.getTextOfLatestToast());

        // onBitmapReady(null) starts the button's animation. Each step moves the looper on 16 ms,
        // about one frame, and draws the button as a screen would, for up to 500 frames or until
        // the completion log appears.
        activity.onBitmapReady(null);
        for (int frame = 0; frame < 500 && !Host.lastLog("FAB").equals("Completed and stopped the animation"); frame++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            pixel(fab, 0, 0);
        }
        assertEquals("Completed and stopped the animation", Host.lastLog("FAB"));
        // When the animation ends, the fill must be fab_set_wallpaper_animate, the kept pixel
        // white, and the button on the screen.
        assertEquals(activity.getResources().getColor(R.color.fab_set_wallpaper_animate), pixel(fab, 14, 36));
        assertEquals(Color.WHITE, pixel(fab, 36, 35));
        assertNotEquals(icon, Color.WHITE);
        assertTrue(fab.getY() < screenHeight);
    }


    /** Draws the button as the screen would and reads one of its pixels. */
    private static int pixel(FloatingActionButton fab, int x, int y) {
        // The bitmap is the button's size, so x and y are in the button's own coordinates. The
        // button must already be laid out; at size 0, createBitmap throws.
        Bitmap frame = Bitmap.createBitmap(fab.getWidth(), fab.getHeight(), Bitmap.Config.ARGB_8888);
        fab.draw(new Canvas(frame));
        return frame.getPixel(x, y);
    }
}
