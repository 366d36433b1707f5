package com.google.android.gms.vision.face;

import android.content.Context;

import com.google.android.gms.vision.face.internal.client.FaceSettingsParcel;
import com.google.android.gms.vision.face.internal.client.j;

public class d {
    private final Context a;
    private int b = 0;
    private boolean c = false;
    private int d = 0;
    private boolean e = true;
    private int f = 0;
    private float g = -1.0F;

    public d(Context context) {
        this.a = context;
    }

    /**
     * Each call copies the current settings into a new parcel, so later setter calls do not change
     * detectors already built.
     */
    public b_2 a() {
        FaceSettingsParcel faceSettingsParcel = new FaceSettingsParcel();
        faceSettingsParcel.b = this.f;
        faceSettingsParcel.c = this.b;
        faceSettingsParcel.d = this.d;
        faceSettingsParcel.e = this.c;
        faceSettingsParcel.f = this.e;
        faceSettingsParcel.g = this.g;
        j delegate = new j(this.a, faceSettingsParcel);
        return new b_2(delegate);
    }

    /**
     * Only 0 and 1 are accepted. Any other value throws and leaves the previous setting in place.
     */
    public d a(int landmarkType) {
        switch (landmarkType) {
            case 0:
            case 1:
                this.b = landmarkType;
                return this;
            default:
                throw new IllegalArgumentException(new StringBuilder(34).append("Invalid landmark type: ").append(landmarkType).toString());
        }
    }

    public d a(boolean trackingEnabled) {
        this.e = trackingEnabled;
        return this;
    }
}
