// Stand-in for Google Play services' default retry policy of the clearcut logger.
package com.google.android.gms.b;

public class aaa implements zz {
}
