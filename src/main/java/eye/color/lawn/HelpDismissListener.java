/*
 * Hides the help overlay on tap and stores FirsTime as false in the activity's preferences,
 * committing synchronously before returning.
 */
package eye.color.lawn;

import android.view.View;

class HelpDismissListener implements View.OnClickListener {
    final CropActivity activity;

    HelpDismissListener(CropActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.findViewById(R.id.help_show_main).setVisibility( View.GONE);
        activity.preferences.edit().putBoolean("FirsTime", false).commit();
    }

}
