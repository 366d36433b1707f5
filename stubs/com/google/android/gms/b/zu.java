// Stand-in for Google Play services' flush task of the clearcut logger: events are sent one by one, so nothing waits to be flushed.
package com.google.android.gms.b;

class zu implements Runnable {

    zu(zt logger) {
    }

    @Override
    public void run() {
    }
}
