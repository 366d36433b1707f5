// Stand-in for Google Play services' native face detector: the platform's android.media.FaceDetector does the detecting.
package com.google.android.gms.vision.face.internal.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.media.FaceDetector;

import com.google.android.gms.vision.face.Face;
import com.google.android.gms.vision.face.Landmark;

public class j {
    private static final int MAX_FACES = 8;
    private final FaceSettingsParcel settings;

    public j(Context context, FaceSettingsParcel settings) {
        this.settings = settings;
    }

    /** The faces in the bitmap; with landmark type 1 each holds its two eyes, the left one first. */
    public Face[] a(Bitmap bitmap) {
        // The platform detector takes only RGB_565 bitmaps of an even width.
        int width = bitmap.getWidth() & ~1;
        Bitmap rgb = Bitmap.createBitmap(width, bitmap.getHeight(), Bitmap.Config.RGB_565);
        new Canvas(rgb).drawBitmap(bitmap, 0, 0, null);
        FaceDetector.Face[] found = new FaceDetector.Face[MAX_FACES];
        int count = new FaceDetector(width, rgb.getHeight(), MAX_FACES).findFaces(rgb, found);
        Face[] faces = new Face[count];
        for (int i = 0; i < count; i++) {
            PointF mid = new PointF();
            found[i].getMidPoint(mid);
            float eyes = found[i].eyesDistance();
            Landmark[] landmarks = settings.landmarkType == 1
                    ? new Landmark[]{new Landmark(new PointF(mid.x - eyes / 2, mid.y)), new Landmark(new PointF(mid.x + eyes / 2, mid.y))}
                    : new Landmark[0];
            faces[i] = new Face(i, new PointF(mid.x - eyes, mid.y - eyes), eyes * 2, eyes * 2,
                    found[i].pose(FaceDetector.Face.EULER_Y), found[i].pose(FaceDetector.Face.EULER_Z),
                    landmarks, -1, -1, -1);
        }
        return faces;
    }
}
