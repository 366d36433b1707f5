// Stand-in for Google Play services' hit builders: the screen-view one.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {

    public static class ScreenViewBuilder {

        public Map build() {
            Map hit = new HashMap();
            hit.put("&t", "screenview");
            return hit;
        }
    }
}
