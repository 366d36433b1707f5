// Stand-in for Google Play services' face detector settings, with the fields that face.d sets.
package com.google.android.gms.vision.face.internal.client;

public class FaceSettingsParcel {
    /** Mode. */
    public int b;
    /** Landmark type: 1 finds the eyes. */
    public int c;
    /** Classification type. */
    public int d;
    /** Prominent face only. */
    public boolean e;
    /** Tracking enabled. */
    public boolean f;
    /** Smallest face size. */
    public float g;
}
