/*
 * On click, builds and shows a title-less help dialog from the help_eye layout; tapping the
 * layout's main_Linear view dismisses it.
 */
package eye.color.lawn;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class HelpClickListener  implements View.OnClickListener {
    final CropActivity activity;

    HelpClickListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.help_eye);
        dialog.findViewById(R.id.main_Linear).setOnClickListener(new DismissDialogListener2(this,dialog));
        // A transparent window background leaves only the layout's own drawing visible, without
        // the default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();

        Window window = dialog.getWindow();
        wmlp.copyFrom(window.getAttributes());
        window.setAttributes(wmlp);

        dialog.show();
    }

}
