/*
 * Returns the display height in pixels from the context's display metrics; ToolbarController
 * halves it for the toolbar.
 */
package dk.meltatec.getcurrentwallpaper;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {

    private static int width = 0, height = 0;

    public static int getScreenHeight(Context context) {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }
}
