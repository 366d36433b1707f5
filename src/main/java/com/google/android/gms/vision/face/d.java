/*
 * Builder that gathers face detection settings and turns them into a FaceDetector. Fields start at
 * their defaults (tracking on, minimum size -1.0F, the rest zero or false), and only landmark type
 * and tracking can be changed here. Each setter returns the builder so calls can be chained before
 * build.
 */
package com.google.android.gms.vision.face;

import android.content.Context;

import com.google.android.gms.vision.face.internal.client.FaceSettingsParcel;
import com.google.android.gms.vision.face.internal.client.j;

public class d {
    private final Context context;
    private int landmarkType = 0;
    private boolean prominentFaceOnly = false;
    private int classificationType = 0;
    private boolean trackingEnabled = true;
    private int mode = 0;
    private float minFaceSize = -1.0F;

    public d(Context context) {
        this.context = context;
    }

    /**
     * Each call copies the current settings into a new FaceSettingsParcel, so setter calls made
     * after building leave earlier detectors unchanged.
     */
    public FaceDetector build() {
        FaceSettingsParcel faceSettingsParcel = new FaceSettingsParcel();
        faceSettingsParcel.mode = this.mode;
        faceSettingsParcel.landmarkType = this.landmarkType;
        faceSettingsParcel.classificationType = this.classificationType;
        faceSettingsParcel.prominentFaceOnly = this.prominentFaceOnly;
        faceSettingsParcel.trackingEnabled = this.trackingEnabled;
        faceSettingsParcel.minFaceSize = this.minFaceSize;
        j delegate = new j(this.context, faceSettingsParcel);
        return new FaceDetector(delegate);
    }

    public d setLandmarkType(int landmarkType) {
        // Only 0 and 1 are accepted; for example 2 throws and the current value stays as it was.
        switch (landmarkType) {
            case 0:
            case 1:
                this.landmarkType = landmarkType;
                return this;
            default:
                throw new IllegalArgumentException("Invalid landmark type: " + landmarkType);
        }
    }

    public d setTrackingEnabled(boolean trackingEnabled) {
        this.trackingEnabled = trackingEnabled;
        return this;
    }
}
