/*
 * On a click, calls the activity's openPlayStore, records the no_thanks preference as true and
 * finishes the activity.
 */
package eye.color.lawn;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;

class NoThanksClickListener implements View.OnClickListener {
    final MainActivity activity;

    NoThanksClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openPlayStore();
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // commit writes synchronously, so the flag is saved before finish runs.
        prefs.edit().putBoolean("no_thanks", true).commit();
        activity.finish();
    }
}
