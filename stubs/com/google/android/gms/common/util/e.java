// Stand-in for Google Play services' default clock.
package com.google.android.gms.common.util;

public class e implements c {
}
