/*
 * Sets a view group's layout height in pixels by changing its existing layout params and
 * reapplying them, which requests a new layout.
 */
package dk.meltatec.getcurrentwallpaper;

import android.view.ViewGroup;

public class ViewUtils {

    public static void setViewHeight(ViewGroup viewGroup, int height) {
        ViewGroup.LayoutParams params = viewGroup.getLayoutParams();
        params.height = height;
        viewGroup.setLayoutParams(params);
    }
}
