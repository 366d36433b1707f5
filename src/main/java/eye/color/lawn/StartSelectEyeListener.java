/*
 * On tap, has the crop view fill a fresh 11-float array, keeps it on the activity, and starts
 * Select_Eye with the image path and those floats as the IMAGE_PATH and points extras.
 */
package eye.color.lawn;

import android.content.Intent;
import android.view.View;

class StartSelectEyeListener implements View.OnClickListener {
    final CropActivity activity;

    StartSelectEyeListener(CropActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.cropPoints = new float[11];
        activity.cropImageView.fillPoints(activity.cropPoints);
        Intent intent = new Intent(activity.getApplicationContext(), Select_Eye.class);

        intent.putExtra("IMAGE_PATH", activity.imagePath);
        intent.putExtra("points", activity.cropPoints);
        activity.startActivity(intent);
    }

}
