/*
 * Sends a click on whatever view it is set on to the activity's back handling.
 */
package eye.color.lawn;

import android.view.View;

class BackClickListener  implements View.OnClickListener{
    final Select_Eye activity;

    BackClickListener(Select_Eye activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
