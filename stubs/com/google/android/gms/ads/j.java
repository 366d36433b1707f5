// Stand-in for Google Play services' interstitial ad: no ad ever loads, so none is shown.
package com.google.android.gms.ads;

import android.content.Context;

public class j {
    public j(Context context) {
    }

    /** The ad unit id. */
    public void a(String unitId) {
    }

    public void a(a_2 listener) {
    }

    /** Loads a request: no ad is served here. */
    public void a(d_2 request) {
    }

    /** Whether an ad is loaded: never, here. */
    public boolean a() {
        return false;
    }

    /** Shows the loaded ad: there is none. */
    public void b() {
    }
}
