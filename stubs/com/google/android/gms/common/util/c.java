// Stand-in for Google Play services' clock.
package com.google.android.gms.common.util;

public interface c {
}
