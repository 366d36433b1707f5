// Stand-in for Google Play services' vision frame: the bitmap that is searched.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class b {
    public final Bitmap a;

    b(Bitmap bitmap) {
        this.a = bitmap;
    }
}
