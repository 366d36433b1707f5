/*
 * Shows a photo under an adjustable eye outline: a circle set by center and radius, plus a top and
 * a bottom curve whose end heights are four handles on the circle's left and right edges.
 * onSizeChanged creates center and places the circle and handles, so touches and
 * buildPathForValues need layout first. A one-finger drag picks a handle with getHandleAt, then
 * onTouchEvent moves and clamps it and rebuilds the curves with updatePaths; a second finger pans
 * and zooms imageMatrix instead. buildPathForValues maps the outline back through imageMatrix, and
 * setFocus, called before layout, makes onSizeChanged zoom onto a point.
 */
package eye.color.lawn;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.ImageView;

public class EyeEditView extends ImageView {
    // Bit flags for the touched handle; HANDLE_NONE is the base bit the others are combined with
    private static final int HANDLE_NONE = 1;
    private static final int HANDLE_LEFT_TOP = 2;
    private static final int HANDLE_RIGHT_TOP = 4;
    private static final int HANDLE_LEFT_BOTTOM = 8;
    private static final int HANDLE_RIGHT_BOTTOM = 16;
    /**
     * HANDLE_RADIUS is the green handle on the right edge at center height; dragging it sideways
     * sets radius.
     */
    private static final int HANDLE_RADIUS = 32;
    /**
     * HANDLE_CENTER is returned alone, without the HANDLE_NONE bit, so onTouchEvent tests it with
     * == rather than with a mask.
     */
    private static final int HANDLE_CENTER = 64;

    private RectF bounds= null;
    /**
     * Circle radius in view pixels; a quarter of the width after each size change, and kept
     * between twice touchSlop and half the width by the radius drag.
     */
    float radius = 0;
    /**
     * Circle center in view pixels; null until onSizeChanged, and onDraw skips the overlay while
     * it is null.
     */
    PointF center = null;
    Path topPath = null;
    /**
     * Y positions of the curve end handles; dragging clamps the top pair to the circle's upper
     * half, from center.y - radius to center.y, and the bottom pair to its lower half.
     */
    float leftTopY = 0, topGuideY = 0, rightTopY = 0;
    float leftBottomY = 0, bottomGuideY = 0, rightBottomY = 0;
    /**
     * True while the finger still controls the active handle; a step that overshoots the handle's
     * range by more than touchSlop clears it, and it is set again only once isNearHandle finds the
     * finger back on the handle.
     */
    boolean canDrag = true;
    Path bottomPath = null;
    private Path clipPath;
    private Bitmap bitmap;
    private Canvas canvas;
    private Paint curvePaint, circlePaint, handlePaint, rightHandlePaint, textPaint;
    /**
     * Curve stroke width and the unit for handle dots: twice this for edge handles, three times
     * for the center dot. Field initializers run after super(), so getResources works here.
     */
    private float handleRadius = getResources().getDimension(R.dimen.dp2);
    /**
     * With downY, the position of the last applied drag step, not just the touch-down point, since
     * each applied step overwrites it.
     */
    private float downX;
    private float downY;
    /**
     * center.y at the previous step; the change to the new center.y is added to all four handles
     * when the circle moves vertically.
     */
    private float lastTouchY;

    /**
     * Scratch value: the unclamped range check of each drag step.
     */
    private float clampValue;

    /**
     * Scale of the display matrix when it was taken over; ACTION_POINTER_UP keeps the zoom from
     * ending more than 0.1 below it.
     */
    private float baseScale;
    // initialized in constructor
    private final float touchSlop;

    public EyeEditView(Context context, Bitmap image) {
        this(context, null, image);
    }

    public EyeEditView(Context context, AttributeSet set, Bitmap image) {
        super(context, set);
        // 20 dp in pixels, e.g. 60 px at density 3; it is both the hit distance for handles and
        // the overshoot allowed before a drag lets go.
        touchSlop = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 20f, getResources().getDisplayMetrics());
        initBitmap(image);
    }

    /**
     * Straight-line distance between pointers 0 and 1, so the event must carry at least two
     * pointers.
     */
    private static float spacing(MotionEvent motionEvent) {
        float x = motionEvent.getX(0) - motionEvent.getX(1);
        float y = motionEvent.getY(0) - motionEvent.getY(1);
        return (float)Math.sqrt((x * x) + (y * y));
    }

    /**
     * Places the four handles a sixth of the radius inside the circle's top and bottom, and the
     * guides an eighteenth inside: with center.y 750 and radius 270, leftTopY is 525, topGuideY
     * 495, leftBottomY 975 and bottomGuideY 1005.
     */
    private void updateHandles() {
        this.leftTopY = center.y - radius + radius / 6;
        this.topGuideY = center.y - radius + (radius / 18);
        this.rightTopY = center.y - radius + radius / 6;
        this.leftBottomY = center.y + radius - radius / 6;
        this.bottomGuideY = center.y + radius - (radius / 18);
        this.rightBottomY = center.y + radius - radius / 6;
    }

    /**
     * Draws in a fixed order so curves and dots land on the green circle: circle, green radius
     * handle on the center line at the right edge, center dot, both curves, then the four red end
     * handles. Paints are created here if they are still missing.
     */
    private void drawOverlay(Canvas canvas) {
        if (curvePaint == null) {
            initPaints();
        }
        canvas.drawCircle(center.x, center.y, radius, circlePaint);
        canvas.drawCircle(center.x + radius, center.y, handleRadius * 2, rightHandlePaint);
        canvas.drawCircle(center.x, center.y, handleRadius * 3, handlePaint);

        canvas.drawPath(topPath, curvePaint);
        canvas.drawPath(bottomPath, curvePaint);

        canvas.drawCircle(center.x - radius, leftTopY, handleRadius * 2, handlePaint);
        canvas.drawCircle(center.x + radius, rightTopY, handleRadius * 2, handlePaint);

        canvas.drawCircle(center.x - radius, leftBottomY, handleRadius * 2, handlePaint);
        canvas.drawCircle(center.x + radius, rightBottomY, handleRadius * 2, handlePaint);
    }

    /**
     * Midpoint of pointers 0 and 1; the pan step compares it with mid to find how far the pair has
     * moved.
     */
    private void computeMidPoint(PointF point, MotionEvent e) {
        float midX = (e.getX(0) + e.getX(1)) / 2;
        float midY = (e.getY(0) + e.getY(1)) / 2;
        point.set(midX, midY);
    }

    // handle: 1 radius, 2 left top, 3 right top, 4 left bottom, 5 right bottom, 6 center line
    private boolean isNearHandle(int handle, MotionEvent event) {
        // Unlike getHandleAt this tests one axis only, x for the radius handle and y for the rest,
        // so the finger only has to come back to the handle's height, or to the right edge, to
        // take it again.
        if (handle == 1)
            return Math.abs(center.x + radius - event.getX()) < touchSlop;
        else if (handle == 2)
            return Math.abs(leftTopY - event.getY()) < touchSlop;
        else if (handle == 3)
            return Math.abs(rightTopY - event.getY()) < touchSlop;
        else if (handle == 4)
            return Math.abs(leftBottomY - event.getY()) < touchSlop;
        else if (handle == 5)
            return Math.abs(rightBottomY - event.getY()) < touchSlop;
        else if (handle == 6)
            return Math.abs(center.y - event.getY()) < touchSlop;
        return false;
    }

    /**
     * Each cubic's first control point equals its start, and its middle control sits at center.x
     * half a radius beyond the outer end: with leftTopY 525, rightTopY 560 and radius 270 the top
     * control is at y 390. The bottom curve bulges below its lower end in the same way.
     */
    private void updatePaths() {
        topPath.reset();
        topPath.moveTo(center.x - radius, leftTopY);
        topPath.cubicTo(center.x - radius, leftTopY,
                center.x, leftTopY < rightTopY ? leftTopY - radius / 2 : rightTopY - radius / 2,
                center.x + radius, rightTopY);

        bottomPath.reset();
        bottomPath.moveTo(center.x - radius, leftBottomY);
        bottomPath.cubicTo(center.x - radius, leftBottomY,
                center.x, leftBottomY > rightBottomY ? leftBottomY + radius / 2 : rightBottomY + radius / 2,
                center.x + radius, rightBottomY);
    }

    private void initPaints() {
        curvePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        curvePaint.setStyle(Paint.Style.STROKE);
        curvePaint.setStrokeWidth(handleRadius);
        curvePaint.setDither(true);
        curvePaint.setStrokeJoin(Paint.Join.ROUND);
        curvePaint.setColor(Color.RED);
        curvePaint.setStrokeCap(Paint.Cap.ROUND);
        curvePaint.setPathEffect(new CornerPathEffect(10));

        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setStyle(Paint.Style.STROKE);
        circlePaint.setStrokeWidth(handleRadius);
        circlePaint.setDither(true);
        circlePaint.setStrokeJoin(Paint.Join.ROUND);
        circlePaint.setColor(Color.GREEN);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setPathEffect(new CornerPathEffect(10));



        handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        handlePaint.setStyle(Paint.Style.FILL);
        handlePaint.setDither(true);
        handlePaint.setColor(Color.RED);

        rightHandlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        rightHandlePaint.setStyle(Paint.Style.FILL);
        rightHandlePaint.setDither(true);
        rightHandlePaint.setColor(Color.GREEN);

        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTextSize(getResources().getDimension(R.dimen.dp20));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setDither(true);
        textPaint.setAlpha(100);
        textPaint.setColor(Color.GREEN);
    }

    /**
     * Returns a bit set of every handle within touchSlop of (x, y), so overlapping handles are all
     * reported and onTouchEvent picks one once the drag direction is known. With center (540,
     * 750), radius 270 and touchSlop 60, a touch at (800, 760) is near the right edge and the
     * center line and gives HANDLE_NONE | HANDLE_RADIUS.
     */
    public int getHandleAt(float x, float y) {
        boolean near_left = Math.abs(center.x - radius - x) < touchSlop;
        boolean near_right = Math.abs(center.x + radius - x) < touchSlop;

        int result = HANDLE_NONE;
        if (near_left) { //left
            result = HANDLE_NONE;
            if (Math.abs(leftTopY - y) < touchSlop)
                result |= HANDLE_LEFT_TOP;
            if (Math.abs(leftBottomY - y) < touchSlop)
                result |= HANDLE_LEFT_BOTTOM;
        } else if (near_right) { //right
            result = HANDLE_NONE;
            if (Math.abs(center.y - y) < touchSlop)
                result = HANDLE_NONE | HANDLE_RADIUS;
            if (Math.abs(rightTopY - y) < touchSlop)
                result |= HANDLE_RIGHT_TOP;
            if (Math.abs(rightBottomY - y) < touchSlop)
                result |= HANDLE_RIGHT_BOTTOM;
        }
        // The center dot is tried only when no edge handle matched, and it replaces the result, so
        // it is never combined with another handle; squared distances avoid a square root.
        if (result == HANDLE_NONE && (x - center.x) * (x - center.x) + (y - center.y) * (y - center.y) < touchSlop * touchSlop) {
            result = HANDLE_CENTER;
        }
        return result;
    }

    /**
     * Converts the outline from view pixels into the source coordinates of imageMatrix. It writes
     * the center x and y to output[index] and output[index + 1] and the radius to
     * output[radiusIndex], and returns the eye shape as a path in the same coordinates; the
     * caller's array must reach those indices.
     */
    public Path buildPathForValues(final float[] output, int index, int radiusIndex) {
        float[] values = { 0, 0, getWidth(), getHeight() };

        // values now hold where (0, 0) and (width, height) land under the matrix; dividing by that
        // span and multiplying by the view size undoes a scale-plus-translate matrix. With scale
        // 2, offset (100, 50) and a 1080 × 1500 view, values are [100, 50, 2260, 3050], and
        // center.x 640 becomes (540 / 2160) × 1080 = 270, the same as (640 - 100) / 2.
        imageMatrix.mapPoints(values);
        float relativeCenterX = ((center.x - values[0]) / (values[2] - values[0])) * getWidth();
        output[index] = relativeCenterX;
        output[index + 1] = ((center.y - values[1]) / (values[3] - values[1])) * getHeight();
        float relativeLeftTopY = ((leftTopY - values[1]) / (values[3] - values[1])) * getHeight();
        float relativeRightTopY = ((rightTopY - values[1]) / (values[3] - values[1])) * getHeight();
        float relativeLeftBottomY = ((leftBottomY - values[1]) / (values[3] - values[1])) * getHeight();
        float relativeRightBottomY = ((rightBottomY - values[1]) / (values[3] - values[1])) * getHeight();

        // mapRadius scales the radius by the matrix, so radius × radius / mapped undoes that
        // scale: radius 270 under scale 2 maps to 540 and comes out as 135.
        float relativeRadiusX = imageMatrix.mapRadius(radius);
        float relativeRadius = (radius / relativeRadiusX) * radius;
        output[radiusIndex] = relativeRadius;
        Path path = new Path();
        path.reset();
        // First subpath: the top curve, built like the one in updatePaths but from the converted
        // values.
        path.moveTo(relativeCenterX - relativeRadius, relativeLeftTopY);

        path.cubicTo(relativeCenterX - relativeRadius, relativeLeftTopY,
                relativeCenterX, relativeLeftTopY < relativeRightTopY ? relativeLeftTopY - relativeRadius / 2 : relativeRightTopY - relativeRadius / 2,
                relativeCenterX + relativeRadius, relativeRightTopY);
        // Second subpath starts again at the top-left end and runs down the left edge, along the
        // bottom curve and up the right edge to the top-right end, so with the top curve it
        // outlines the area between the curves.
        path.moveTo(relativeCenterX - relativeRadius, relativeLeftTopY);
        path.lineTo(relativeCenterX - relativeRadius, relativeLeftBottomY);
        path.cubicTo(relativeCenterX - relativeRadius, relativeLeftBottomY,
                relativeCenterX, relativeLeftBottomY > relativeRightBottomY ? relativeLeftBottomY + relativeRadius / 2 : relativeRightBottomY + relativeRadius / 2,
                relativeCenterX + relativeRadius, relativeRightBottomY);


        path.lineTo(relativeCenterX + relativeRadius, relativeRightTopY);
        return path;
    }

    /**
     * Shows the input image as the view's drawable and allocates a separate blank ARGB_8888 bitmap
     * of the same size with its own canvas; onDraw draws that blank bitmap through imageMatrix.
     * FIT_CENTER lets the view compute the first display matrix, which onTouchEvent later copies.
     */
    protected void initBitmap(Bitmap bitmap) {
        setScaleType(ScaleType.FIT_CENTER);
        this.bitmap = Bitmap.createBitmap(
                bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

        this.canvas = new Canvas(this.bitmap);
        setImageBitmap(bitmap);

        clipPath = new Path();
        clipPath.setFillType(Path.FillType.EVEN_ODD);

        topPath = new Path();

        bottomPath = new Path();

        initPaints();
    }

    /**
     * Scratch array reused by every Matrix.getValues call in this class.
     */
    private float[] matrixValues = new float[9];

    /**
     * Stores a point and radius for onSizeChanged to zoom onto; only the next size change uses
     * them, so this must be called before layout. A null center leaves any earlier focus as it
     * was.
     */
    public void setFocus(float[] center, float newRadius) {
        if (center != null) {
            focusPoint = new PointF(center[0], center[1]);
            this.focusRadius = newRadius;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // super.onDraw has already drawn the image; the blank bitmap goes on top through
        // imageMatrix so it follows pans and zooms.
        if (this.bitmap != null) {
            canvas.drawBitmap(bitmap, imageMatrix, null);
        }
        // The outline is drawn in view coordinates, outside imageMatrix, so it stays put while the
        // image moves under it.
        if (center != null)
            drawOverlay(canvas);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Every size change resets the outline, using integer division: width 1080 and height 1500
        // give radius 270 and center (540, 750).
        radius = getWidth()/4;

        center = new PointF(getWidth() / 2, getHeight() / 2);
        // updatePaths reads the handle heights, so updateHandles must run first.
        updateHandles();

        updatePaths();

        // Starts from the identity matrix, photo pixels, so a later size change does not zoom an
        // already zoomed image. baseScale is the length of its first column. Setting
        // matrixInitialized stops onTouchEvent from repeating this.
        if (focusPoint != null) {
            // With w 1080 and focusRadius 135 the zoom is 8; because the matrix is reset next,
            // baseScale works out to 1 and maxScale to 8 here.
            float scale = w / focusRadius;
            setScaleType(ScaleType.MATRIX);
            imageMatrix.reset();

            imageMatrix.getValues(matrixValues);
            baseScale = (float)Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MSKEW_Y]  * matrixValues[Matrix.MSKEW_Y]);
            maxScale = baseScale * 8.0f;

            matrixInitialized = true;
            // Translating first moves focusPoint to the view center, and scaling about that center
            // then leaves it there; scaling first would move the point away before the shift.
            imageMatrix.postTranslate(w / 2 - focusPoint.x, h / 2 - focusPoint.y);

            imageMatrix.postScale(scale, scale, w / 2,h / 2);
            setImageMatrix(imageMatrix);
        }
    }

    /**
     * Handles found at touch-down; narrowed to one on the first applied move step and reset on
     * ACTION_UP.
     */
    private int activeHandle = HANDLE_NONE;
    private PointF focusPoint;
    private float focusRadius;
    /**
     * False until a display matrix is taken over, either by the focus zoom in onSizeChanged or on
     * the first touch.
     */
    private boolean matrixInitialized = false;
    private float maxScale = 1.0f;
    /**
     * Display matrix from image pixels to view pixels, shared by onDraw, the pinch handling and
     * buildPathForValues.
     */
    Matrix imageMatrix = new Matrix();
    /**
     * Matrix at the start of the current gesture or pinch; pan and zoom steps rebuild imageMatrix
     * from it, so each step applies the whole gesture once instead of compounding.
     */
    Matrix startMatrix = new Matrix();
    /**
     * 0 for handle drags, 2 while two fingers pan and zoom, 3 after one of them lifts until
     * ACTION_UP; mode 3 blocks both pan and drag.
     */
    int touchMode = 0;

    /**
     * Midpoint of the two fingers when the pinch began.
     */
    PointF mid = new PointF();
    /**
     * Finger spacing when the pinch began; each move's scale is the current spacing divided by
     * this.
     */
    float pinchStartDistance = 1f;

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Without a focus zoom, the first touch copies the matrix FIT_CENTER computed before
        // switching to MATRIX, so the image does not jump.
        if (!matrixInitialized) {
            setScaleType(ScaleType.MATRIX);
            imageMatrix.set(getImageMatrix());
            imageMatrix.getValues(matrixValues);
            // The length of the first column is the matrix's scale, e.g. 0.5 for a 2160 px wide
            // photo fitted into 1080 px.
            baseScale = (float)Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MSKEW_Y]  * matrixValues[Matrix.MSKEW_Y]);
            maxScale = baseScale * 8.0f;

            matrixInitialized = true;
        }

        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                startMatrix.set(imageMatrix);
                canDrag = true;
                downX = ev.getX();
                downY = ev.getY();
                // lastTouchY starts at center.y, so the first step shifts the handles only by how
                // far the circle itself moves.
                activeHandle = getHandleAt(ev.getX(), ev.getY());
                this.lastTouchY = center.y;
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchMode == 1 || touchMode == 2) { //pan and zoom
                    // Translation is the midpoint's total shift and scale the spacing ratio since
                    // the pinch began: spacing 200 at the start and 300 now gives 1.5 about the
                    // current midpoint.
                    imageMatrix.set(startMatrix);
                    PointF currentMid = new PointF();
                    computeMidPoint(currentMid, ev);
                    imageMatrix.postTranslate(currentMid.x - mid.x, currentMid.y - mid.y);
                    float newDistance = spacing(ev);
                    // With the fingers 5 px or less apart only the pan is applied.
                    if (newDistance > 5f) {
                        float scale = newDistance / pinchStartDistance;
                        imageMatrix.postScale(scale, scale, currentMid.x, currentMid.y);
                    }

                } else if (touchMode != 3 && downX != 0 && downY != 0) {
                    // Drags run only outside mode 3 and when the recorded point has no zero
                    // coordinate; steps under 4 px on both axes leave downX and downY alone, so
                    // slow motion adds up until it reaches 4 px.
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;

                    if (Math.abs(dx) >= 4 || Math.abs(dy) >= 4) {
                        // several handles overlap: pick one by the drag direction
                        if ((activeHandle & (HANDLE_RADIUS | HANDLE_RIGHT_TOP | HANDLE_RIGHT_BOTTOM)) == (HANDLE_RADIUS | HANDLE_RIGHT_TOP | HANDLE_RIGHT_BOTTOM)) {
                            // Mostly horizontal motion picks the radius; otherwise the sign of dy
                            // picks the bottom or top handle, since y grows downward.
                            if (Math.abs(dx) > Math.abs(dy)) {
                                activeHandle = HANDLE_NONE | HANDLE_RADIUS;
                            } else if (dy > 0)
                                activeHandle = HANDLE_NONE | HANDLE_RIGHT_BOTTOM;
                            else
                                activeHandle = HANDLE_NONE | HANDLE_RIGHT_TOP;
                        } else if ((activeHandle & (HANDLE_RADIUS | HANDLE_RIGHT_TOP)) == (HANDLE_RADIUS | HANDLE_RIGHT_TOP)) {
                            if (Math.abs(dx) > Math.abs(dy))
                                activeHandle = HANDLE_NONE | HANDLE_RADIUS;
                            else
                                activeHandle = HANDLE_NONE | HANDLE_RIGHT_TOP;
                        } else if ((activeHandle & (HANDLE_RADIUS | HANDLE_RIGHT_BOTTOM)) == (HANDLE_RADIUS | HANDLE_RIGHT_BOTTOM)) {
                            if (Math.abs(dx) > Math.abs(dy))
                                activeHandle = HANDLE_NONE | HANDLE_RADIUS;
                            else
                                activeHandle = HANDLE_NONE | HANDLE_RIGHT_BOTTOM;
                        } else if ((activeHandle & (HANDLE_LEFT_TOP | HANDLE_LEFT_BOTTOM)) == (HANDLE_LEFT_TOP | HANDLE_LEFT_BOTTOM)) {
                            // The left edge has no radius handle, so only the vertical direction
                            // decides.
                            if (dy > 0)
                                activeHandle = HANDLE_NONE | HANDLE_LEFT_BOTTOM;
                            else
                                activeHandle = HANDLE_NONE | HANDLE_LEFT_TOP;
                        }
                        // If two bits survive the narrowing, such as both right end handles, the
                        // branch that comes first here wins.
                        if ((activeHandle & HANDLE_RADIUS) == HANDLE_RADIUS) {
                            // The || short-circuits, so isNearHandle is asked only after an
                            // overshoot, and its answer is stored back in canDrag.
                            if (canDrag || (canDrag = isNearHandle(1, ev))) {
                                radius = ev.getX() - center.x;
                                // With width 1080, center.x 540 and touchSlop 60, a finger at x
                                // 1200 gives 660, beyond the 600 allowed, so canDrag clears and
                                // radius is clamped to 540; a finger at 900 gives 360 and keeps
                                // control.
                                clampValue = Math.min(getWidth() / 2 + touchSlop, Math.max(radius, touchSlop));
                                if (clampValue != radius) canDrag = false;
                                radius = Math.min(getWidth() / 2, Math.max(radius, touchSlop * 2));
                                // The center is pushed inward so the whole circle stays inside the
                                // view at the new radius.
                                center.y = Math.min(getHeight() - radius, Math.max(center.y, radius));
                                center.x = Math.min(getWidth() - radius, Math.max(center.x, radius));

                                // Any vertical push of the center is added to all four handles so
                                // they keep their place on the circle.
                                float verticalDistance = center.y - lastTouchY;
                                leftTopY = leftTopY + verticalDistance;
                                rightTopY = rightTopY + verticalDistance;
                                leftBottomY = leftBottomY + verticalDistance;
                                rightBottomY = rightBottomY + verticalDistance;
                                updatePaths();
                            }
                        } else if ((activeHandle & HANDLE_LEFT_TOP) == HANDLE_LEFT_TOP) {
                            if (canDrag || (canDrag = isNearHandle(2, ev))) {
                                leftTopY = ev.getY();
                                // Overshoot is judged against the upper half widened by touchSlop
                                // on both ends; the stored value is then clamped to the upper half
                                // itself.
                                clampValue = Math.min(center.y + touchSlop, Math.max(leftTopY, center.y - radius - touchSlop));
                                if (clampValue != leftTopY) canDrag = false;
                                leftTopY = Math.min(center.y, Math.max(leftTopY, center.y - radius));
                                updatePaths();
                            }
                        } else if ((activeHandle & HANDLE_RIGHT_TOP) == HANDLE_RIGHT_TOP) {
                            if (canDrag || (canDrag = isNearHandle(3, ev))) {
                                rightTopY = ev.getY();
                                clampValue = Math.min(center.y + touchSlop, Math.max(rightTopY, center.y - radius - touchSlop));
                                if (clampValue != rightTopY) canDrag = false;
                                rightTopY = Math.min(center.y, Math.max(rightTopY, center.y - radius));
                                updatePaths();
                            }
                        } else if ((activeHandle & HANDLE_LEFT_BOTTOM) == HANDLE_LEFT_BOTTOM) {
                            if (canDrag || (canDrag = isNearHandle(4, ev))) {
                                leftBottomY = ev.getY();
                                // Same scheme for the bottom handles over the lower half, from
                                // center.y to center.y + radius.
                                clampValue = Math.min(center.y + radius + touchSlop, Math.max(leftBottomY, center.y - touchSlop));
                                if (clampValue != leftBottomY) canDrag = false;
                                leftBottomY = Math.min(center.y + radius, Math.max(leftBottomY, center.y));
                                updatePaths();
                            }
                        } else if ((activeHandle & HANDLE_RIGHT_BOTTOM) == HANDLE_RIGHT_BOTTOM) {
                            if (canDrag || (canDrag = isNearHandle(5, ev))) {
                                rightBottomY = ev.getY();
                                clampValue = Math.min(center.y + radius + touchSlop, Math.max(rightBottomY, center.y - touchSlop));
                                if (clampValue != rightBottomY) canDrag = false;
                                rightBottomY = Math.min(center.y + radius, Math.max(rightBottomY, center.y));
                                updatePaths();
                            }
                        } else if (activeHandle == HANDLE_CENTER) {
                            // Center drags ignore canDrag: the center jumps to the finger instead
                            // of moving by the step, is clamped so the circle stays in view, and
                            // only its vertical move is passed to the handles.
                            center.y = ev.getY();
                            center.x = ev.getX();

                            center.y = Math.min(getHeight() - radius, Math.max(center.y, radius));
                            center.x = Math.min(getWidth() - radius, Math.max(center.x, radius));
                            float verticalDistance = center.y - lastTouchY;
                            leftTopY = leftTopY + verticalDistance;
                            rightTopY = rightTopY + verticalDistance;
                            leftBottomY = leftBottomY + verticalDistance;
                            rightBottomY = rightBottomY + verticalDistance;
                            updatePaths();
                        }
                        // Each applied step becomes the reference for the next, so dx and dy
                        // measure movement since the last step, not since touch-down.
                        downX = ev.getX();
                        downY = ev.getY();
                        lastTouchY = center.y;
                        invalidate();
                    }
                }


                break;
            }
            case MotionEvent.ACTION_UP: {
                // Ends the gesture by clearing the pinch mode and the chosen handle.
                touchMode = 0;
                activeHandle = HANDLE_NONE;

                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                // A second finger turns the gesture into pan and zoom from the current matrix;
                // handle drags stay off until ACTION_UP, since touchMode does not return to 0
                // before then.
                pinchStartDistance = spacing(ev);
                startMatrix.set(imageMatrix);
                computeMidPoint(mid, ev);

                touchMode = 2;

                break;
            }
            case MotionEvent.ACTION_POINTER_UP: {
                // Mode 3 freezes the image once a finger lifts; with mode 0 the remaining finger
                // would be read as a handle drag.
                touchMode = 3;
                // keep the image from shrinking below its initial scale
                imageMatrix.getValues(matrixValues);
                float scale = (float)Math.sqrt(matrixValues[Matrix.MSCALE_X] * matrixValues[Matrix.MSCALE_X] + matrixValues[Matrix.MSKEW_Y]  * matrixValues[Matrix.MSKEW_Y]);
                // The zoom is scaled back about the pinch-start midpoint: with baseScale 0.5 and a
                // current scale of 0.3, the factor is 0.4 / 0.3 and the scale returns to 0.4; at
                // 0.45 or above the factor is 1.
                float currentScale = Math.max(scale, baseScale - 0.1f);
                float scaleFactor = currentScale / scale;
                imageMatrix.postScale(scaleFactor, scaleFactor, mid.x, mid.y);
                break;
            }
        }
        // The matrix is applied on every event, even handle drags that leave it unchanged;
        // returning true keeps the rest of the gesture coming to this view.
        setImageMatrix(imageMatrix);
        return true;
    }
}
