/*
 * Click handler that forwards any tap on its view to the crop activity's back-press handling.
 */
package eye.color.lawn;

import android.view.View;

class BackPressListener  implements View.OnClickListener{
    final CropActivity activity;

    BackPressListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }

}
