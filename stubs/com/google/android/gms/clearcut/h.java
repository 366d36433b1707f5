// Stand-in for Google Play services' clearcut logger API, which b.zt implements.
package com.google.android.gms.clearcut;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;

public interface h {

    PendingResult a(GoogleApiClient apiClient, LogEventParcelable event);
}
