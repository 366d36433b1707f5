// Stand-in for Google Play services' analytics tracker: it sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class q {
    public void a(String screenName) {
    }

    /** Sends a hit: nothing leaves the machine. */
    public void a(Map hit) {
    }

    public void c(boolean enabled) {
    }
}
