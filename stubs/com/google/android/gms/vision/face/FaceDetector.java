// Stand-in for Google Play services' face detector: the detecting is done by face.internal.client.j.
package com.google.android.gms.vision.face;

import android.util.SparseArray;

import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.face.internal.client.j;

public class FaceDetector {
    private final j delegate;

    public FaceDetector(j delegate) {
        this.delegate = delegate;
    }

    /** The faces found in the frame, keyed by their ids. */
    public SparseArray detect(Frame frame) {
        SparseArray faces = new SparseArray();
        for (Face face : delegate.a(frame.getBitmap())) {
            faces.append(face.getId(), face);
        }
        return faces;
    }
}
