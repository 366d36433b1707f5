/*
 * Click handler that closes the dialog it was built with; the help dialog installs it on its main
 * layout.
 */
package eye.color.lawn;

import android.app.Dialog;
import android.view.View;

class DismissDialogListener2 implements View.OnClickListener {
    final HelpClickListener parent;
    final Dialog dialog;

    DismissDialogListener2(HelpClickListener parent,Dialog dialog){
        this.parent=parent;
        this.dialog=dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }

}
