// Stand-in for Google Play services' completion callback of a log event: the event is no longer pending.
package com.google.android.gms.b;

class zy {

    zy(zt logger) {
    }

    void a() {
        zt.c.b();
    }
}
