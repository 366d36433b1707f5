package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

public class a_2 {


    private int a;
    private PointF b;
    private float c;
    private float d;
    private float e;
    private float f;
    private List g;
    private float h;
    private float i;
    private float j;

    public a_2(int id, PointF position, float width, float height, float eulerY, float eulerZ,
                e[] landmarks, float smilingProbability, float leftEyeOpenProbability, float rightEyeOpenProbability) {
        this.a = id;
        this.b = position;
        this.c = width;
        this.d = height;
        this.e = eulerY;
        this.f = eulerZ;
        // A fixed-size list backed by the array: writes to the array show through, and add or
        // remove throws. A null array throws.
        this.g = Arrays.asList(landmarks);
        // Probabilities outside [0, 1] are stored as -1.
        if ((smilingProbability >= 0.0F) && (smilingProbability <= 1.0F)) {
            this.h = smilingProbability;
        } else {
            this.h = -1.0F;
        }
        if ((leftEyeOpenProbability >= 0.0F) && (leftEyeOpenProbability <= 1.0F)) {
            this.i = leftEyeOpenProbability;
        } else {
            this.i = -1.0F;
        }
        if ((rightEyeOpenProbability >= 0.0F) && (rightEyeOpenProbability <= 1.0F)) {
            this.j = rightEyeOpenProbability;
        } else {
            this.j = -1.0F;
        }
    }

    /**
     * The backing list itself is returned, so callers cannot add or remove entries.
     */
    public List a() {
        return this.g;
    }

    public int b() {
        return this.a;
    }


}
