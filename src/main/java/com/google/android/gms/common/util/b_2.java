/*
 * Reports whether a package is in the stopped state, and only when m.b() is true; otherwise the
 * answer is false.
 */
package com.google.android.gms.common.util;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.google.android.gms.b.aed;

public class b_2 {

    public static boolean a() {
        return false;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public static boolean a(Context context, String packageName) {
        if (m.b()) {
            // Because a() returns false, the gms package goes through the same flag check as any
            // other.
            if (("com.google.android.gms".equals(packageName)) && (a())) return false;
            try {
                return (aed.b(context).a(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) != 0;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }
        return false;
    }
}
