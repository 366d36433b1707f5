// Stand-in for Google Play services' thread factory of the clearcut logger's executor.
package com.google.android.gms.b;

import java.util.concurrent.ThreadFactory;

class zv implements ThreadFactory {

    zv(zt logger) {
    }

    @Override
    public Thread newThread(Runnable runnable) {
        Thread thread = new Thread(runnable, "clearcut");
        thread.setDaemon(true);
        return thread;
    }
}
