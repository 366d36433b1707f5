// Stand-in for Google Play services' pending result of a clearcut call: b() does the call's work.
package com.google.android.gms.b;

import com.google.android.gms.common.api.PendingResult;

abstract class aab extends PendingResult {

    abstract void b();
}
