// Stand-in for Google Play services' face detector: the detecting is done by face.internal.client.j.
package com.google.android.gms.vision.face;

import android.util.SparseArray;

import com.google.android.gms.vision.b;
import com.google.android.gms.vision.face.internal.client.j;

public class b_2 {
    private final j delegate;

    public b_2(j delegate) {
        this.delegate = delegate;
    }

    /** The faces found in the frame, keyed by their ids. */
    public SparseArray a(b frame) {
        SparseArray faces = new SparseArray();
        for (a_2 face : delegate.a(frame.a)) {
            faces.append(face.b(), face);
        }
        return faces;
    }
}
