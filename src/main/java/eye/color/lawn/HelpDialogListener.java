/*
 * Click listener that opens a help dialog with no title over Select_Eye. Tapping the dialog's main
 * layout closes it through DismissDialogListener.
 */
package eye.color.lawn;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class HelpDialogListener implements View.OnClickListener {

	final Select_Eye activity;

	HelpDialogListener(Select_Eye select_Eye) {
		activity=select_Eye;
	}

	@Override
	public void onClick(View v) {
		final Dialog dialog=new Dialog(activity);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.help_eye2);
		// The whole main layout acts as the close target.
		dialog.findViewById(R.id.main_Linear).setOnClickListener(new DismissDialogListener(this,dialog));
		// A transparent background, so only the help layout shows around the content.
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		Window window = dialog.getWindow();

		// The window's own attributes are copied and applied back unchanged, so the dialog keeps
		// its current layout.
		wmlp.copyFrom(window.getAttributes());
		window.setAttributes(wmlp);

		dialog.show();
	}
}
