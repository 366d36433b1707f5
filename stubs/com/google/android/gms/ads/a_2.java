// Stand-in for Google Play services' ad listener; a() is called when an ad is closed.
package com.google.android.gms.ads;

public abstract class a_2 {

    public void a() {
    }
}
