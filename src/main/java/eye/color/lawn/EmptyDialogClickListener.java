/*
 * Dialog button handler that holds an eye view but takes no action when a button is clicked.
 */
package eye.color.lawn;

import android.content.DialogInterface;

class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final EyeImageView eyeView;

    EmptyDialogClickListener(EyeImageView eyeView) {
        this.eyeView = eyeView;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
