// Stand-in for Google Play services' screen-view hit builder.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class n {

    public Map a() {
        Map hit = new HashMap();
        hit.put("&t", "screenview");
        return hit;
    }
}
