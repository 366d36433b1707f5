/*
 * Finishes the activity when the dialog it listens to is cancelled, for example by the back key.
 */
package eye.color.lawn;

import android.content.DialogInterface;

class ExitCancelListener implements DialogInterface.OnCancelListener {
    final MainActivity activity;

    ExitCancelListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
