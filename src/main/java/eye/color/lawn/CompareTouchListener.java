/*
 * Touch handler for a hold-to-compare control: while a finger is down or moving, the eye view's
 * compare mode is on and the compare button shows pressed; lifting, cancelling or touching outside
 * turns both off.
 */
package eye.color.lawn;

import android.view.MotionEvent;
import android.view.View;

class CompareTouchListener implements View.OnTouchListener {
    final SetEyeActivity activity;

    CompareTouchListener(SetEyeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
            case MotionEvent.ACTION_UP:
                activity.eyeView.setEnableCompare(false);
                activity.findViewById(R.id.compare).setPressed(false);
                break;
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                activity.eyeView.setEnableCompare(true);
                activity.findViewById(R.id.compare).setPressed(true);
                break;
        }
        // Consuming every event keeps the move and up events coming after the down.
        return true;
    }
}
