package com.google.android.gms.b;

import android.content.Context;

/**
 * Stand-in for the Google Analytics client instance, under the name the app calls. Google's
 * analytics service is not rebuilt here: the trackers it hands out only log their hits.
 */
public final class c {

    private static c instance;

    private final Logger logger = new Logger();

    public static synchronized c a(Context context) {
        if (instance == null) {
            instance = new c();
        }
        return instance;
    }

    public Logger d() {
        return logger;
    }

    /** A tracker configured by the given xml resource. */
    public l a(int configuration) {
        return new l();
    }

    /** Stand-in for the client's logger: the level changes nothing here. */
    public static final class Logger {
        public void a(int level) {
        }
    }
}
