/*
 * Keeps the application context in a static field for code that has no Activity, and hands out
 * analytics trackers cached per TrackerType. getAppContext returns null until onCreate has run.
 */
package dk.meltatec.getcurrentwallpaper;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Logger;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class MainApplication extends Application {

    /**
     * Preference key under which SaveWallpaperTask stores, and ShareHelper reads, the absolute
     * path of the last saved wallpaper file.
     */
    public static String CURRENT_WALLPAPER_PATH_KEY = "currentSavedWallpaperPath";

    private static Context appContext;

    HashMap<TrackerType, Tracker> trackers = new HashMap<TrackerType, Tracker>();

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Synchronized so two threads cannot both build a tracker for one type. Only APP_TRACKER gets
     * a tracker; any other type stores null under its key, so later calls return null without
     * trying again.
     */
    public synchronized Tracker getTracker(TrackerType trackerId) {
        if (!trackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            analytics.getLogger().setLogLevel(Logger.LogLevel.VERBOSE);
            Tracker tracker = null;

            if (trackerId == TrackerType.APP_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            }

            if (tracker != null) {
                tracker.enableAdvertisingIdCollection(true);
            }

            trackers.put(trackerId, tracker);
        }

        return trackers.get(trackerId);
    }
}
