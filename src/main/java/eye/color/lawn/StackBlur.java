package eye.color.lawn;

import android.graphics.Bitmap;

/**
 * Stack blur: each pixel becomes the mean of its neighbours within the radius, weighted by radius
 * + 1 less their distance, along the rows and then along the columns. Pixels past the border
 * repeat the border pixel.
 */
public class StackBlur {

    /**
     * A blurred copy of source; alpha is blurred like the colours.
     */
    public static Bitmap blur(Bitmap source, int radius) {
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        int[] rowsBlurred = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        blurLines(pixels, rowsBlurred, width, height, 1, width, radius);
        blurLines(rowsBlurred, pixels, height, width, width, 1, radius);
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * Blurs lineCount lines of length pixels; neighbours on a line are step apart and the lines
     * start lineStep apart.
     */
    private static void blurLines(int[] in, int[] out, int length, int lineCount, int step, int lineStep, int radius) {
        // The weights radius + 1 - |k| for k in [-radius, radius] add up to (radius + 1)^2.
        int divisor = (radius + 1) * (radius + 1);
        int[] sums = new int[4];
        for (int line = 0; line < lineCount; line++) {
            int start = line * lineStep;
            for (int i = 0; i < length; i++) {
                sums[0] = sums[1] = sums[2] = sums[3] = 0;
                for (int k = -radius; k <= radius; k++) {
                    int weight = radius + 1 - Math.abs(k);
                    int pixel = in[start + Math.min(length - 1, Math.max(0, i + k)) * step];
                    for (int channel = 0; channel < 4; channel++) {
                        sums[channel] += (pixel >>> (channel * 8) & 0xff) * weight;
                    }
                }
                int blurred = 0;
                for (int channel = 0; channel < 4; channel++) {
                    blurred |= (sums[channel] / divisor) << (channel * 8);
                }
                out[start + i * step] = blurred;
            }
        }
    }
}
