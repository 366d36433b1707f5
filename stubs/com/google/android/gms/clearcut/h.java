// Stand-in for Google Play services' clearcut logger API, which b.zt implements.
package com.google.android.gms.clearcut;

import com.google.android.gms.common.api.q;
import com.google.android.gms.common.api.u;

public interface h {

    u a(q apiClient, LogEventParcelable event);
}
