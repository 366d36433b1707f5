package eye.color.lawn;

import android.view.View;

class HelpDismissListener2 implements View.OnClickListener {
    final Select_Eye activity;

    HelpDismissListener2(Select_Eye activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        // Hides the tutorial overlay and stores FTSelect as false, so it stays hidden next time.
        activity.findViewById(R.id.help_show_main).setVisibility( View.GONE);
        activity.prefs.edit().putBoolean("FTSelect", false).commit();
    }

}
