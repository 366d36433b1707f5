// Stand-in for Google Play services' face detector settings, with the fields that face.d sets.
package com.google.android.gms.vision.face.internal.client;

public class FaceSettingsParcel {
    public int mode;
    /** 1 finds the eyes. */
    public int landmarkType;
    public int classificationType;
    public boolean prominentFaceOnly;
    public boolean trackingEnabled;
    public float minFaceSize;
}
