package com.google.android.gms.b;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Google Analytics event builder, under the name the app calls: it collects an
 * event's category and action into the map that a tracker sends.
 */
public class g {

    private final Map<String, String> hit = new HashMap<String, String>();

    public g a(String category) {
        hit.put("category", category);
        return this;
    }

    public g b(String action) {
        hit.put("action", action);
        return this;
    }

    public Map<String, String> a() {
        return new HashMap<String, String>(hit);
    }
}
