package dk.meltatec.getcurrentwallpaper;

import android.app.Activity;

/**
 * Every event goes through the single APP_TRACKER cached in MainApplication.
 */
public class AnalyticsHelper {

    /**
     * Each method passes a category string resource and an action string resource. Marketing
     * actions and core functionality use separate categories.
     */
    public static void trackOpenFaq(Activity activity) {
        getAppTracker(activity).a(new com.google.android.gms.b.g()
                .a(activity.getString(R.string.analytics_category_marketing_functionality))
                .b(activity.getString(R.string.analytics_action_open_faq)).a()
        );
    }

    public static void trackOpenMeltatec(Activity activity) {
        getAppTracker(activity).a(new com.google.android.gms.b.g()
                .a(activity.getString(R.string.analytics_category_marketing_functionality))
                .b(activity.getString(R.string.analytics_action_open_meltatec_marketing))
                .a()
        );
    }

    public static void trackOpenRateDialog(Activity activity) {
        getAppTracker(activity).a(new com.google.android.gms.b.g()
                .a(activity.getString(R.string.analytics_category_marketing_functionality))
                .b(activity.getString(R.string.analytics_action_open_rate_dialog))
                .a()
        );
    }

    public static void trackRateDialogShare(Activity activity) {
        getAppTracker(activity).a(new com.google.android.gms.b.g()
                .a(activity.getString(R.string.analytics_category_marketing_functionality))
                .b(activity.getString(R.string.analytics_action_rate_dialog_share_love))
                .a()
        );
    }

    public static void trackRateDialogFeedback(Activity activity) {
        getAppTracker(activity).a(new com.google.android.gms.b.g()
                .a(activity.getString(R.string.analytics_category_marketing_functionality))
                .b(activity.getString(R.string.analytics_action_rate_dialog_provide_feedback))
                .a()
        );
    }

    /**
     * Counted on every save tap, before the task has any result.
     */
    public static void trackRetrieveWallpaper(Activity activity) {
        getAppTracker(activity).a(new com.google.android.gms.b.g()
                .a(activity.getString(R.string.analytics_category_core_app_functionality))
                .b(activity.getString(R.string.analytics_action_retrieve_wallpaper))
                .a()
        );
    }

    /**
     * Counted on every share tap, including taps where no wallpaper was saved.
     */
    public static void trackShareWallpaper(Activity activity) {
        getAppTracker(activity).a(new com.google.android.gms.b.g()
                .a(activity.getString(R.string.analytics_category_core_app_functionality))
                .b(activity.getString(R.string.analytics_action_share_wallpaper))
                .a()
        );
    }

    /**
     * The cast requires the activity's application to be MainApplication.
     */
    private static com.google.android.gms.b.l getAppTracker(Activity activity) {
        MainApplication application = (MainApplication) activity.getApplication();
        return application.getTracker(TrackerType.APP_TRACKER);
    }
}
