/*
 * Shares one static bitmap across instances; getWallpaperInfo always returns null, unlike Android
 * with a live wallpaper active.
 */
package dk.meltatec.host;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.Resetter;

/**
 * Stand-in for the device's wallpaper service, as a Robolectric shadow of WallpaperManager
 * (registered in robolectric.properties): it keeps the bitmap that setBitmap is given, as a static
 * wallpaper, and hands it back from peekDrawable; null while none is set.
 */
@Implements(WallpaperManager.class)
public class WallpaperManagerStandIn {

    private static Bitmap wallpaper;

    @Implementation
    protected void setBitmap(Bitmap bitmap) {
        wallpaper = bitmap;
    }

    @Implementation
    protected Drawable peekDrawable() {
        return wallpaper == null ? null : new BitmapDrawable(wallpaper);
    }

    @Implementation
    protected WallpaperInfo getWallpaperInfo() {
        return null;
    }

    @Resetter
    public static void reset() {
        wallpaper = null;
    }
}
