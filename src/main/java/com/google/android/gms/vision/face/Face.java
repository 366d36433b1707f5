/*
 * Holds one detected face: its id, position, size, two Euler angles, landmarks and three
 * probabilities. The constructor stores these values as given, except each probability, which it
 * checks separately. Only the landmarks and the id can be read back.
 */
package com.google.android.gms.vision.face;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

public class Face {


    private int id;
    private PointF position;
    private float width;
    private float height;
    private float eulerY;
    private float eulerZ;
    private List landmarks;
    private float isSmilingProbability;
    private float isLeftEyeOpenProbability;
    private float isRightEyeOpenProbability;

    public Face(int id, PointF position, float width, float height, float eulerY, float eulerZ,
                Landmark[] landmarks, float smilingProbability, float leftEyeOpenProbability, float rightEyeOpenProbability) {
        this.id = id;
        this.position = position;
        this.width = width;
        this.height = height;
        this.eulerY = eulerY;
        this.eulerZ = eulerZ;
        // A null array throws NullPointerException here.
        this.landmarks = Arrays.asList(landmarks);
        // Probabilities outside [0, 1] are stored as -1.
        if ((smilingProbability >= 0.0F) && (smilingProbability <= 1.0F)) {
            // NaN fails both comparisons, so it also gets -1, while 0 and 1 are kept.
            this.isSmilingProbability = smilingProbability;
        } else {
            this.isSmilingProbability = -1.0F;
        }
        if ((leftEyeOpenProbability >= 0.0F) && (leftEyeOpenProbability <= 1.0F)) {
            this.isLeftEyeOpenProbability = leftEyeOpenProbability;
        } else {
            this.isLeftEyeOpenProbability = -1.0F;
        }
        if ((rightEyeOpenProbability >= 0.0F) && (rightEyeOpenProbability <= 1.0F)) {
            this.isRightEyeOpenProbability = rightEyeOpenProbability;
        } else {
            this.isRightEyeOpenProbability = -1.0F;
        }
    }

    /**
     * Gives the stored list itself, backed by the constructor's array. Callers share writes with
     * that array, and add or remove throw UnsupportedOperationException.
     */
    public List getLandmarks() {
        return this.landmarks;
    }

    public int getId() {
        return this.id;
    }


}
