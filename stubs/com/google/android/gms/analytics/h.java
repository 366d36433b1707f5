// Stand-in for Google Play services' analytics: one shared instance that hands out trackers which send nothing.
package com.google.android.gms.analytics;

import android.content.Context;

public class h {
    private static h instance;

    public static synchronized h a(Context context) {
        if (instance == null) {
            instance = new h();
        }
        return instance;
    }

    /** A tracker configured by the given xml resource. */
    public q a(int configResId) {
        return new q();
    }
}
