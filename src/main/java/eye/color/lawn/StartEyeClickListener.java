package eye.color.lawn;

import android.content.Intent;
import android.view.View;

/**
 * Writes each slot's eye outline into the points, keeps the two outlines in PathStore and carries
 * the points and image path on to SetEyeActivity.
 */
class StartEyeClickListener implements View.OnClickListener {
    final Select_Eye activity;

    StartEyeClickListener(Select_Eye activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PathStore.getInstance().setPrimaryPath(activity.leftSlot.buildPathForValues(activity.points, 0, 9));
        PathStore.getInstance().setSecondaryPath(activity.rightSlot.buildPathForValues(activity.points, 2, 10));
        Intent intent = new Intent(activity.getApplicationContext(), SetEyeActivity.class);

        intent.putExtra("IMAGE_PATH", activity.imagePath);
        intent.putExtra("points", activity.points);
        activity.startActivity(intent);
    }

}
