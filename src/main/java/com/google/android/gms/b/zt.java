/*
 * Builds log requests from a client and an event, then runs them on one background thread instead
 * of the caller's. The public a call first wraps the event in an aac result with a zy callback
 * attached, then queues a zx task for that result and returns the result at once as the pending
 * result. The executor is static, so every zt instance shares one single-threaded scheduler,
 * created on first use under the lock a. The static b fills empty byte fields of an event from its
 * j and k sources and then sets c from i_2.
 */
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class zt implements com.google.android.gms.clearcut.h {

    /**
     * 2 minutes converted to milliseconds is 120000, the interval the no-argument constructor
     * passes in.
     */
    private static final long d = TimeUnit.MILLISECONDS.convert(2l, TimeUnit.MINUTES);
    private static final Object a = new Object();
    private static ScheduledExecutorService b;
    static final aae c = new aae();

    final com.google.android.gms.common.util.c e;
    com.google.android.gms.common.api.GoogleApiClient k;
    private final long i;
    final Object g = new Object();
    private final zz f;
    private long h;
    private ScheduledFuture j;
    private final Runnable l = new zu(this);

    public zt() {
        this(new com.google.android.gms.common.util.e(), d, new aaa());
    }

    public zt(com.google.android.gms.common.util.c clock, long flushIntervalMs, zz retryPolicy) {
        this.h = 0l;
        this.j = null;
        this.k = null;
        this.e = clock;
        this.i = flushIntervalMs;
        this.f = retryPolicy;
    }

    private com.google.android.gms.common.api.PendingResult a(com.google.android.gms.common.api.GoogleApiClient apiClient, aab result) {
        // Any submitted zx task runs on the shared thread, one after another, and this call does
        // not wait for it.
        b().execute(new zx(this, apiClient, result));
        return result;
    }

    private aac b(com.google.android.gms.common.api.GoogleApiClient apiClient, LogEventParcelable logEvent) {
        c.a();
        aac result = new aac(logEvent, apiClient);
        result.a(new zy(this));
        return result;
    }

    private ScheduledExecutorService b() {
        synchronized (a) {
            if (b == null) {
                // The thread factory receives the instance whose call first creates the executor,
                // and later instances reuse it.
                b = Executors.newSingleThreadScheduledExecutor(new zv(this));
            }
        }
        return b;
    }

    static void b(LogEventParcelable logEventParcelable) {
        // A field that already holds bytes is kept; it is filled only while its array is empty and
        // a source exists.
        if ((logEventParcelable.j != null) && (logEventParcelable.i_2.k.length == 0)) {
            logEventParcelable.i_2.k = logEventParcelable.j.a();
        }
        if ((logEventParcelable.k != null) && (logEventParcelable.i_2.r.length == 0)) {
            logEventParcelable.i_2.r = logEventParcelable.k.a();
        }
        logEventParcelable.c = ay.a(logEventParcelable.i_2);
    }

    @Override
    public com.google.android.gms.common.api.PendingResult a(com.google.android.gms.common.api.GoogleApiClient apiClient, LogEventParcelable event) {
        return a(apiClient, b(apiClient, event));
    }
}
