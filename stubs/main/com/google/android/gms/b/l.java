package com.google.android.gms.b;

import android.util.Log;

import java.util.Map;

/**
 * Stand-in for a Google Analytics tracker, under the name the app calls. Google's analytics
 * service is not rebuilt here: each hit it is sent is written to the log under the tag "Tracker".
 */
public class l {

    public void a(Map<String, String> hit) {
        Log.i("Tracker", "sent event: category=" + hit.get("category")
                + ", action=" + hit.get("action"));
    }

    /** Automatic tracking has nothing to track here. */
    public void c(boolean enabled) {
    }
}
