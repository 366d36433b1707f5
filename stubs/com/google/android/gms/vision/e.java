// Stand-in for Google Play services' vision frame builder.
package com.google.android.gms.vision;

import android.graphics.Bitmap;

public class e {
    private Bitmap bitmap;

    public e a(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public b a() {
        return new b(bitmap);
    }
}
