// Stand-in for Google Play services' retry policy of the clearcut logger.
package com.google.android.gms.b;

public interface zz {
}
