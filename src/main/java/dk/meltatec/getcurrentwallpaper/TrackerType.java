package dk.meltatec.getcurrentwallpaper;

/**
 * Keys for the tracker cache in MainApplication.getTracker.
 */
public enum TrackerType {
    APP_TRACKER,

    /**MainApplication.getTracker creates no tracker for this type.*/
    GLOBAL_TRACKER
}
