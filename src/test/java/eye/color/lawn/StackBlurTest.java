/*
 * Blurs a 60 by 20 bitmap whose left half is white and whose right half is transparent with
 * StackBlur at radius 10, then checks the alpha on row 10 at fixed columns against triangular
 * weights.
 */
package eye.color.lawn;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StackBlurTest {

    @Test
    public void aHardEdgeBecomesARampAsWideAsTheRadius() {
        // Columns 0 to 29 end up white and columns 30 to 59 transparent, with every row alike, so
        // the vertical pass changes nothing on row 10.
        Bitmap edge = Bitmap.createBitmap(60, 20, Bitmap.Config.ARGB_8888);
        edge.eraseColor(Color.TRANSPARENT);
        for (int x = 0; x < 30; x++) {
            for (int y = 0; y < 20; y++) {
                edge.setPixel(x, y, Color.WHITE);
            }
        }
        Bitmap blurred = StackBlur.blur(edge, 10);
        assertEquals(Color.TRANSPARENT, edge.getPixel(45, 10));
        assertEquals(255, Color.alpha(blurred.getPixel(10, 10)));
        assertEquals(0, Color.alpha(blurred.getPixel(50, 10)));
        // Just inside and just outside the edge the weights split about evenly.
        assertEquals(255 * 66 / 121, Color.alpha(blurred.getPixel(29, 10)), 1);
        // At radius 10 the weights run 1 to 11 to 1 and sum to 121; at column 30 the white columns
        // 20 to 29 weigh 1+2+…+10 = 55, while at column 29 the white columns 19 to 29 weigh 1+…+11
        // = 66.
        assertEquals(255 * 55 / 121, Color.alpha(blurred.getPixel(30, 10)), 1);
        // At column 38 only columns 28 and 29 are in reach, with weights 1 and 2, which gives 3.
        assertEquals(255 * 3 / 121, Color.alpha(blurred.getPixel(38, 10)), 1);
    }
}
