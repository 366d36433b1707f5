// Stand-in for Google Play services' platform version checks.
package com.google.android.gms.common.util;

import android.os.Build;

public final class m {

    /** API 12 or later. */
    public static boolean b() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }
}
