// Stand-in for Google Play services' analytics tracker: it sends nothing.
package com.google.android.gms.analytics;

import java.util.Map;

public class Tracker {
    public void setScreenName(String screenName) {
    }

    /** Sends a hit: nothing leaves the machine. */
    public void send(Map hit) {
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
    }
}
