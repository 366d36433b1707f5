package eye.color.lawn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import app.crop.handle.Edge;
import app.crop.handle.Handle;

/**
 * Shows the photo fitted to the view, a crop window over it and a marker on each eye. The window's
 * sides are the shared Edge positions, in view pixels; the eyes are kept in photo pixels.
 */
public class CropImageView extends ImageView {
    private final float touchRadius = 24 * getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Bitmap bitmap;
    private final PointF[] eyes = new PointF[2];
    /** The photo's rectangle on screen. */
    private final Rect imageRect = new Rect();
    private Handle pressedHandle;
    private int pressedEye = -1;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * Shows the photo with the window over all of it and the eye markers at the given photo
     * pixels; a null eye is put in its own half of the photo.
     */
    public void setBitmapAndEyes(Bitmap bitmap, PointF leftEye, PointF rightEye) {
        this.bitmap = bitmap;
        eyes[0] = leftEye != null ? new PointF(leftEye.x, leftEye.y) : new PointF(bitmap.getWidth() / 4f, bitmap.getHeight() / 3f);
        eyes[1] = rightEye != null ? new PointF(rightEye.x, rightEye.y) : new PointF(bitmap.getWidth() * 3 / 4f, bitmap.getHeight() / 3f);
        setImageBitmap(bitmap);
        resetWindow();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed && bitmap != null) {
            resetWindow();
        }
    }

    private void resetWindow() {
        RectF photo = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        getImageMatrix().mapRect(photo);
        photo.round(imageRect);
        Edge.LEFT.setPosition(imageRect.left);
        Edge.TOP.setPosition(imageRect.top);
        Edge.RIGHT.setPosition(imageRect.right);
        Edge.BOTTOM.setPosition(imageRect.bottom);
        invalidate();
    }

    /** The eyes on screen: x and y of the first, then of the second. */
    private float[] eyesOnScreen() {
        float[] points = {eyes[0].x, eyes[0].y, eyes[1].x, eyes[1].y};
        getImageMatrix().mapPoints(points);
        return points;
    }

    /**
     * Writes the window (x, y, width, height at 4 to 7) and the eyes relative to it (the left-hand
     * one at 0 and 1, the other at 2 and 3), in photo pixels.
     */
    public void fillPoints(float[] points) {
        Matrix toPhoto = new Matrix();
        getImageMatrix().invert(toPhoto);
        float[] window = {Edge.LEFT.getPosition(), Edge.TOP.getPosition(), Edge.RIGHT.getPosition(), Edge.BOTTOM.getPosition()};
        toPhoto.mapPoints(window);
        // Whole pixels outward, so that an eye on the window's edge stays inside.
        int x = Math.max(0, (int) Math.floor(window[0]));
        int y = Math.max(0, (int) Math.floor(window[1]));
        points[4] = x;
        points[5] = y;
        points[6] = Math.min(bitmap.getWidth(), (int) Math.ceil(window[2])) - x;
        points[7] = Math.min(bitmap.getHeight(), (int) Math.ceil(window[3])) - y;
        int first = eyes[0].x <= eyes[1].x ? 0 : 1;
        points[0] = eyes[first].x - x;
        points[1] = eyes[first].y - y;
        points[2] = eyes[1 - first].x - x;
        points[3] = eyes[1 - first].y - y;
    }

    private Handle getHandleAt(float x, float y) {
        float left = Edge.LEFT.getPosition(), top = Edge.TOP.getPosition();
        float right = Edge.RIGHT.getPosition(), bottom = Edge.BOTTOM.getPosition();
        boolean nearLeft = Math.abs(x - left) < touchRadius, nearRight = Math.abs(x - right) < touchRadius;
        boolean nearTop = Math.abs(y - top) < touchRadius, nearBottom = Math.abs(y - bottom) < touchRadius;
        boolean betweenX = x > left && x < right, betweenY = y > top && y < bottom;
        if (nearTop && nearLeft) return Handle.TOP_LEFT;
        if (nearTop && nearRight) return Handle.TOP_RIGHT;
        if (nearBottom && nearLeft) return Handle.BOTTOM_LEFT;
        if (nearBottom && nearRight) return Handle.BOTTOM_RIGHT;
        if (nearLeft && betweenY) return Handle.LEFT;
        if (nearRight && betweenY) return Handle.RIGHT;
        if (nearTop && betweenX) return Handle.TOP;
        if (nearBottom && betweenX) return Handle.BOTTOM;
        return betweenX && betweenY ? Handle.CENTER : null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        float x = event.getX(), y = event.getY();
        float[] onScreen = eyesOnScreen();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedEye = -1;
                for (int i = 0; i < 2; i++) {
                    if (Math.hypot(x - onScreen[2 * i], y - onScreen[2 * i + 1]) < touchRadius) {
                        pressedEye = i;
                    }
                }
                pressedHandle = pressedEye < 0 ? getHandleAt(x, y) : null;
                return pressedEye >= 0 || pressedHandle != null;
            case MotionEvent.ACTION_MOVE:
                if (pressedEye >= 0) {
                    // An eye stays within the window.
                    float[] eye = {Math.min(Edge.RIGHT.getPosition(), Math.max(Edge.LEFT.getPosition(), x)),
                            Math.min(Edge.BOTTOM.getPosition(), Math.max(Edge.TOP.getPosition(), y))};
                    Matrix toPhoto = new Matrix();
                    getImageMatrix().invert(toPhoto);
                    toPhoto.mapPoints(eye);
                    eyes[pressedEye].set(eye[0], eye[1]);
                } else if (pressedHandle != null) {
                    // The window may not cut an eye off: the smallest rectangle holding both limits it.
                    Rect eyeLimit = new Rect((int) Math.min(onScreen[0], onScreen[2]), (int) Math.min(onScreen[1], onScreen[3]),
                            (int) Math.ceil(Math.max(onScreen[0], onScreen[2])), (int) Math.ceil(Math.max(onScreen[1], onScreen[3])));
                    pressedHandle.moveHandle(x, y, imageRect, eyeLimit, touchRadius);
                }
                invalidate();
                return true;
            default:
                pressedEye = -1;
                pressedHandle = null;
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) {
            return;
        }
        float left = Edge.LEFT.getPosition(), top = Edge.TOP.getPosition();
        float right = Edge.RIGHT.getPosition(), bottom = Edge.BOTTOM.getPosition();
        // Darken what the window leaves out.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x99000000);
        canvas.drawRect(0, 0, getWidth(), top, paint);
        canvas.drawRect(0, bottom, getWidth(), getHeight(), paint);
        canvas.drawRect(0, top, left, bottom, paint);
        canvas.drawRect(right, top, getWidth(), bottom, paint);
        paint.setColor(Color.WHITE);
        float dot = touchRadius / 4;
        for (float hx : new float[]{left, (left + right) / 2, right}) {
            for (float hy : new float[]{top, (top + bottom) / 2, bottom}) {
                if (hx != (left + right) / 2 || hy != (top + bottom) / 2) {
                    canvas.drawCircle(hx, hy, dot, paint);
                }
            }
        }
        float[] onScreen = eyesOnScreen();
        paint.setColor(Color.CYAN);
        canvas.drawCircle(onScreen[0], onScreen[1], dot * 1.5f, paint);
        paint.setColor(Color.MAGENTA);
        canvas.drawCircle(onScreen[2], onScreen[3], dot * 1.5f, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dot / 2);
        paint.setColor(Color.WHITE);
        canvas.drawRect(left, top, right, bottom, paint);
    }
}
