// Stand-in for Google Play services' analytics: one shared instance that hands out trackers which send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker configured by the given xml resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }
}
