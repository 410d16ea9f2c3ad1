/*
 * Sends one Google Analytics event per user action, built from a category string resource and an
 * action string resource. Every public method gets the shared app tracker from the MainApplication
 * instance, so events go through the tracker that MainApplication creates on first use and then
 * caches. Two categories are used: the marketing one for the FAQ, app overview and rating dialog
 * actions, and the core one for retrieving and sharing the wallpaper.
 */
package dk.meltatec.getcurrentwallpaper;

import android.app.Activity;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class AnalyticsHelper {

    public static void trackOpenFaq(Activity activity) {
        // The Activity supplies both the string resources for the event and, through
        // getApplication, the tracker that sends it.
        getAppTracker(activity).send(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
                .setAction(activity.getString(R.string.analytics_action_open_faq)).build()
        );
    }

    public static void trackOpenMeltatec(Activity activity) {
        getAppTracker(activity).send(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
                .setAction(activity.getString(R.string.analytics_action_open_meltatec_marketing))
                .build()
        );
    }

    public static void trackOpenRateDialog(Activity activity) {
        getAppTracker(activity).send(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
                .setAction(activity.getString(R.string.analytics_action_open_rate_dialog))
                .build()
        );
    }

    public static void trackRateDialogShare(Activity activity) {
        getAppTracker(activity).send(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
                .setAction(activity.getString(R.string.analytics_action_rate_dialog_share_love))
                .build()
        );
    }

    public static void trackRateDialogFeedback(Activity activity) {
        getAppTracker(activity).send(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.analytics_category_marketing_functionality))
                .setAction(activity.getString(R.string.analytics_action_rate_dialog_provide_feedback))
                .build()
        );
    }

    public static void trackRetrieveWallpaper(Activity activity) {
        getAppTracker(activity).send(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.analytics_category_core_app_functionality))
                .setAction(activity.getString(R.string.analytics_action_retrieve_wallpaper))
                .build()
        );
    }

    public static void trackShareWallpaper(Activity activity) {
        getAppTracker(activity).send(new HitBuilders.EventBuilder()
                .setCategory(activity.getString(R.string.analytics_category_core_app_functionality))
                .setAction(activity.getString(R.string.analytics_action_share_wallpaper))
                .build()
        );
    }

    private static Tracker getAppTracker(Activity activity) {
        // The cast requires the manifest to name MainApplication as the application class; any
        // other Application subclass makes it throw ClassCastException.
        MainApplication application = (MainApplication) activity.getApplication();
        // For APP_TRACKER, getTracker builds the tracker from the global_tracker XML on the first
        // call and returns that same instance afterwards.
        return application.getTracker(TrackerType.APP_TRACKER);
    }
}
