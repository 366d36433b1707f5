// Stand-in for Google Play services' pending result: completed once, awaited by the caller.
package com.google.android.gms.common.api;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public abstract class PendingResult {
    private final CountDownLatch done = new CountDownLatch(1);

    protected void a() {
        done.countDown();
    }

    /** Waits until the result is complete; false if the time ran out first. */
    public boolean await(long time, TimeUnit unit) throws InterruptedException {
        return done.await(time, unit);
    }
}
