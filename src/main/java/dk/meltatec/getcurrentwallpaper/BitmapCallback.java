/*
 * Receives the wallpaper bitmap, or null, once the save task finishes.
 */
package dk.meltatec.getcurrentwallpaper;

import android.graphics.Bitmap;

public interface BitmapCallback {
    public void onBitmapReady(Bitmap bitmap);
}
