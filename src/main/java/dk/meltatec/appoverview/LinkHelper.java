/*
 * Hands a URL to the system as an ACTION_VIEW intent. startActivity throws if no installed app can
 * handle it.
 */
package dk.meltatec.appoverview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class LinkHelper {

	/**
	 * Opens the address in whatever app views it, such as a browser.
	 */
	public static void openUrl(Activity activity, String url) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
