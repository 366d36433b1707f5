/*
 * Builds the launcher activity as Robolectric's setup drives it through create, start and resume.
 * It then walks the decor view's tree depth-first in child order, printing each visible text, and
 * draws the laid-out decor view into a bitmap that is saved as a PNG.
 */
package eye.color.lawn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;

/**
 * The app's start under Robolectric, the host: launches the manifest's LAUNCHER activity as a tap
 * on the icon would, prints the texts on its screen and writes target/home.png. Run it with
 * mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // The package manager resolves the activity that carries MAIN and LAUNCHER; without one
        // this gives null, and getComponent below throws.
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // The class is loaded from its name, and asSubclass throws ClassCastException if that
        // class is not an Activity.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        View screen = activity.getWindow().getDecorView();
        printTexts(screen);
        // The size comes from the layout done during setup; a width or height of zero makes
        // createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        // The path is relative to the working directory, so the target folder must already exist
        // or the stream fails to open.
        try (FileOutputStream out = new FileOutputStream("target/home.png")) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screen written to target/home.png");
    }

    private static void printTexts(View view) {
        // isShown is false if this view or any ancestor is not visible; subclasses such as Button
        // or EditText print too.
        if (view instanceof TextView && view.isShown()) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
