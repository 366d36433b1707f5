/*
 * Keeps the position of each side of the crop window as mutable state on the four enum constants,
 * so all code using Edge shares the same four values. updatePosition drags one side: LEFT and
 * RIGHT take x, TOP and BOTTOM take y. The private calculate methods snap a side onto the image
 * border within edgeSnap, or else clamp it by a crop limit and a 100 minimum distance from the
 * opposite side. offset, isWithinSnapMargin and snapToImage let CenterHandle shift a whole window
 * and then pull sides back onto the image.
 */
package app.crop.handle;

import android.graphics.Rect;

public enum Edge {
    LEFT, TOP, RIGHT, BOTTOM;

    // Smallest allowed distance to the opposite edge.
    private static final float MIN_SIZE = 100.0F;

    /**
     * Exists once per enum constant and starts at 0 until a caller sets it.
     */
    private float position;

    // Snaps to the image edge when close enough, otherwise limits the edge by the crop limit and the minimum size.
    private static float calculateLeft(float position, Rect imageRect, float cropLimit, float edgeSnap, float aspectRatio) {
        float noLimit = Float.POSITIVE_INFINITY;
        float result;
        if (position - imageRect.left < edgeSnap) {
            result = imageRect.left;
        } else {
            // Example with aspectRatio 1, RIGHT at 500, cropLimit 450 and a touch at 430.
            // sizeLimit is 400, since 430 is at least 500 - 100. The aspect term (500 - 430) / 1 =
            // 70 is at most 100, so it also gives 400. The result is min(430, 400, 400) = 400.
            float sizeLimit = position >= RIGHT.getPosition() - MIN_SIZE ? RIGHT.getPosition() - MIN_SIZE : Float.POSITIVE_INFINITY;
            result = Math.min(position,
                    Math.min(!(position >= cropLimit) ? sizeLimit : cropLimit,
                            (RIGHT.getPosition() - position) / aspectRatio <= MIN_SIZE ? RIGHT.getPosition() - MIN_SIZE * aspectRatio : noLimit));
        }
        return result;
    }

    public static float getWidth() {
        return RIGHT.getPosition() - LEFT.getPosition();
    }

    /**
     * Mirror of calculateLeft. It snaps to imageRect.right, or else takes the largest of the
     * touch, the crop or size limit, and the aspect limit of LEFT + 100 * aspectRatio.
     */
    private static float calculateRight(float position, Rect imageRect, float cropLimit, float edgeSnap, float aspectRatio) {
        float noLimit = Float.NEGATIVE_INFINITY;
        float result;
        if (imageRect.right - position < edgeSnap) {
            result = imageRect.right;
        } else {
            float sizeLimit = position <= LEFT.getPosition() + MIN_SIZE ? LEFT.getPosition() + MIN_SIZE : Float.NEGATIVE_INFINITY;
            result = Math.max(position,
                    Math.max(!(position <= cropLimit) ? sizeLimit : cropLimit,
                            (position - LEFT.getPosition()) / aspectRatio <= MIN_SIZE ? LEFT.getPosition() + MIN_SIZE * aspectRatio : noLimit));
        }
        return result;
    }

    public static float getHeight() {
        return BOTTOM.getPosition() - TOP.getPosition();
    }

    /**
     * Same pattern vertically, but the aspect term multiplies the height and limits TOP to BOTTOM
     * - 100 / aspectRatio. Example with aspectRatio 2, BOTTOM at 600 and a touch at 580: (600 -
     * 580) * 2 = 40 gives an aspect limit of 550. If 580 is below cropLimit, the result is
     * min(580, 500, 550) = 500.
     */
    private static float calculateTop(float position, Rect imageRect, float cropLimit, float edgeSnap, float aspectRatio) {
        float noLimit = Float.POSITIVE_INFINITY;
        float result;
        if (position - imageRect.top < edgeSnap) {
            result = imageRect.top;
        } else {
            float sizeLimit = position >= BOTTOM.getPosition() - MIN_SIZE ? BOTTOM.getPosition() - MIN_SIZE : Float.POSITIVE_INFINITY;
            float aspectLimit = (BOTTOM.getPosition() - position) * aspectRatio <= MIN_SIZE ? BOTTOM.getPosition() - MIN_SIZE / aspectRatio : noLimit;
            result = Math.min(position, Math.min(sizeLimit, !(position >= cropLimit) ? aspectLimit : cropLimit));
        }
        return result;
    }

    private static float calculateBottom(float position, Rect imageRect, float cropLimit, float edgeSnap, float aspectRatio) {
        float noLimit = Float.NEGATIVE_INFINITY;
        float result;
        if (imageRect.bottom - position < edgeSnap) {
            result = imageRect.bottom;
        } else {
            float sizeLimit = position <= TOP.getPosition() + MIN_SIZE ? TOP.getPosition() + MIN_SIZE : Float.NEGATIVE_INFINITY;
            result = Math.max(position,
                    Math.max((position - TOP.getPosition()) * aspectRatio <= MIN_SIZE ? TOP.getPosition() + MIN_SIZE / aspectRatio : noLimit,
                            !(position <= cropLimit) ? sizeLimit : cropLimit));
        }
        return result;
    }

    public float getPosition() {
        return position;
    }

    public void setPosition(float position) {
        this.position = position;
    }

    /**
     * Moves the side with no snapping or clamping.
     */
    public void offset(float distance) {
        position += distance;
    }

    /**
     * True when the edge lies within edgeSnap of the image's matching side, or past that side.
     */
    public boolean isWithinSnapMargin(Rect imageRect, float edgeSnap) {
        switch (this) {
            case LEFT:
                return position - imageRect.left < edgeSnap;
            case RIGHT:
                return imageRect.right - position < edgeSnap;
            case TOP:
                return position - imageRect.top < edgeSnap;
            default:
                return imageRect.bottom - position < edgeSnap;
        }
    }

    /**
     * Puts the edge on the image's matching side and returns how far it moved.
     */
    public float snapToImage(Rect imageRect) {
        float oldPosition = position;
        switch (this) {
            case LEFT:
                position = imageRect.left;
                break;
            case RIGHT:
                position = imageRect.right;
                break;
            case TOP:
                position = imageRect.top;
                break;
            default:
                position = imageRect.bottom;
        }
        return position - oldPosition;
    }

    /**
     * Each side passes only its own side of imageCropLimitRect as cropLimit, and the other
     * coordinate is ignored.
     */
    public void updatePosition(float x, float y, Rect imageRect, Rect imageCropLimitRect, float edgeSnap, float aspectRatio) {
        switch (this) {
            case LEFT:
                position = calculateLeft(x, imageRect, imageCropLimitRect.left, edgeSnap, aspectRatio);
                return;
            case RIGHT:
                position = calculateRight(x, imageRect, imageCropLimitRect.right, edgeSnap, aspectRatio);
                return;
            case TOP:
                position = calculateTop(y, imageRect, imageCropLimitRect.top, edgeSnap, aspectRatio);
                return;
            case BOTTOM:
                position = calculateBottom(y, imageRect, imageCropLimitRect.bottom, edgeSnap, aspectRatio);
        }
    }
}
