// Stand-in for Google Play services' pending result of one log event: the send passes the event through zt.b and completes.
package com.google.android.gms.b;

import com.google.android.gms.clearcut.LogEventParcelable;
import com.google.android.gms.common.api.GoogleApiClient;

class aac extends aab {
    private final LogEventParcelable event;
    private zy callback;

    aac(LogEventParcelable event, GoogleApiClient apiClient) {
        this.event = event;
    }

    void a(zy callback) {
        this.callback = callback;
    }

    @Override
    void b() {
        zt.b(event);
        a();
        callback.a();
    }
}
