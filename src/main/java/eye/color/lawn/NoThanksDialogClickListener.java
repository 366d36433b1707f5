/*
 * On a click, records no_thanks as true in the default shared preferences without opening the
 * store, then dismisses the dialog and finishes the activity.
 */
package eye.color.lawn;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class NoThanksDialogClickListener implements View.OnClickListener {
    final MainActivity activity;
    final Dialog dialog;

    NoThanksDialogClickListener(MainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // A synchronous commit, so the flag is stored before the activity ends.
        prefs.edit().putBoolean("no_thanks", true).commit();
        dialog.dismiss();
        activity.finish();
    }
}
