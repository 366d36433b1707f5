// Stand-in for Google Play services' count of pending log events.
package com.google.android.gms.b;

import java.util.concurrent.atomic.AtomicInteger;

class aae {
    private final AtomicInteger count = new AtomicInteger();

    void a() {
        count.incrementAndGet();
    }

    void b() {
        count.decrementAndGet();
    }
}
