/*
 * Click listener that dismisses the dialog it was built with whenever the view it is attached to
 * is tapped.
 */
package eye.color.lawn;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {
	final HelpDialogListener helpListener;
	final Dialog dialog;

	DismissDialogListener(HelpDialogListener helpDialogListener,
			Dialog dialog) {
		helpListener=helpDialogListener;
		this.dialog=dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
