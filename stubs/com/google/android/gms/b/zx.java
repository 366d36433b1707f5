// Stand-in for Google Play services' send task of the clearcut logger: nothing leaves the machine.
package com.google.android.gms.b;

import com.google.android.gms.common.api.GoogleApiClient;

class zx implements Runnable {
    private final aab result;

    zx(zt logger, GoogleApiClient apiClient, aab result) {
        this.result = result;
    }

    @Override
    public void run() {
        result.b();
    }
}
