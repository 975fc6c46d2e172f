// Stand-in for androidimageblur's BlurUtil (not served by any registry): blurs a bitmap by shrinking it
// by a factor, running three box-blur passes of the given radius over its pixels (close to a Gaussian
// blur) and scaling the result back to the source's size, as a new bitmap.
package zhangyf.vir56k.androidimageblur;

import android.graphics.Bitmap;

public final class BlurUtil {
    private BlurUtil() {
    }

    /**
     * Returns a blurred copy of {@code source}, the same size. The blur runs on the picture shrunk by
     * {@code scale} (1 or less: not shrunk), with a radius of {@code radius} pixels of the shrunk
     * picture; a radius under 1 only copies. The source is left as it is.
     */
    public static Bitmap doBlur(Bitmap source, int radius, int scale) {
        int width = source.getWidth();
        int height = source.getHeight();
        int factor = Math.max(1, scale);
        int smallWidth = Math.max(1, width / factor);
        int smallHeight = Math.max(1, height / factor);

        Bitmap small = Bitmap.createScaledBitmap(source, smallWidth, smallHeight, true);
        int[] pixels = new int[smallWidth * smallHeight];
        small.getPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        if (small != source) {
            small.recycle();
        }

        if (radius >= 1) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, smallWidth, smallHeight, radius, true);
                boxBlur(buffer, pixels, smallWidth, smallHeight, radius, false);
            }
        }

        Bitmap blurred = Bitmap.createBitmap(smallWidth, smallHeight, Bitmap.Config.ARGB_8888);
        blurred.setPixels(pixels, 0, smallWidth, 0, 0, smallWidth, smallHeight);
        if (smallWidth == width && smallHeight == height) {
            return blurred;
        }
        Bitmap result = Bitmap.createScaledBitmap(blurred, width, height, true);
        if (result != blurred) {
            blurred.recycle();
        }
        return result;
    }

    /**
     * One pass of a box blur along rows ({@code horizontal}) or columns: each output pixel is the mean,
     * per channel, of the 2 * radius + 1 pixels around it on its line, edge pixels repeating past the
     * ends. Reads {@code in}, writes {@code out}.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int radius, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * width : line;
            int last = length - 1;
            long a = 0, r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int p = in[start + clamp(k, last) * step];
                a += p >>> 24;
                r += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = (int) (a / window) << 24 | (int) (r / window) << 16
                        | (int) (g / window) << 8 | (int) (b / window);
                int leaving = in[start + clamp(i - radius, last) * step];
                int entering = in[start + clamp(i + radius + 1, last) * step];
                a += (entering >>> 24) - (leaving >>> 24);
                r += ((entering >> 16) & 0xff) - ((leaving >> 16) & 0xff);
                g += ((entering >> 8) & 0xff) - ((leaving >> 8) & 0xff);
                b += (entering & 0xff) - (leaving & 0xff);
            }
        }
    }

    private static int clamp(int i, int last) {
        return i < 0 ? 0 : (i > last ? last : i);
    }
}
