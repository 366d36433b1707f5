// Stand-in for Google Play services' face landmark: a point on the face.
package com.google.android.gms.vision.face;

import android.graphics.PointF;

public class e {
    private final PointF position;

    public e(PointF position) {
        this.position = position;
    }

    public PointF a() {
        return position;
    }
}
