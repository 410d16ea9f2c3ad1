package dk.meltatec.getcurrentwallpaper;

import android.app.Application;
import android.content.Context;

import java.util.HashMap;

/**
 * Keeps the application context reachable statically and caches one tracker per TrackerType.
 */
public class MainApplication extends Application {

    public static String CURRENT_WALLPAPER_PATH_KEY = "currentSavedWallpaperPath";

    /**
     * Set in onCreate, so getAppContext returns null before that.
     */
    private static Context appContext;

    HashMap<TrackerType, com.google.android.gms.b.l> trackers = new HashMap<TrackerType, com.google.android.gms.b.l>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Synchronized because the HashMap is shared. A null result is cached too, so GLOBAL_TRACKER
     * never repeats the setup.
     */
    public synchronized com.google.android.gms.b.l getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            com.google.android.gms.b.c analytics = com.google.android.gms.b.c.a(this);
            analytics.d().a(0);
            com.google.android.gms.b.l tracker = null;

            if (trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.a(R.xml.global_tracker);
            }

            if (tracker != null) {
                tracker.c(true);
            }

            trackers.put(trackerId, tracker);
        }

        return trackers.get(trackerId);
    }
}
