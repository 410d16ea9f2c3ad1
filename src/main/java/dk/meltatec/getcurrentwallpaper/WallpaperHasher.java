/*
 * Turns a bitmap into a decimal string id taken from the pixels of a scaled-down copy;
 * SaveWallpaperTask uses it to name saved files.
 */
package dk.meltatec.getcurrentwallpaper;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.Arrays;

public class WallpaperHasher {

    public static String hashBitmap(Bitmap bitmap) {
        // The copy is scaled so its width becomes 100 px, with the height scaled by the same
        // factor; a 1080 by 1920 bitmap gives a copy of about 100 by 178.
        Bitmap scaledBitmap = scaleBitmap(bitmap, 100, 100);
        if (scaledBitmap == null) return null;

        int w = scaledBitmap.getWidth(), h = scaledBitmap.getHeight();

        int[] pixels = new int[w * h];
        scaledBitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        scaledBitmap.recycle();

        // Equal pixel arrays give equal strings, so the same wallpaper maps to the same id.
        // Math.abs drops the sign of the hash.
        return "" + Math.abs(Arrays.toString(pixels).hashCode());
    }

    private static Bitmap scaleBitmap(Bitmap realImage, int maxImageSize, int maxImageWidth) {
        int width = realImage.getWidth();
        int height = realImage.getHeight();

        float finalWidth, finalHeight;
        finalWidth = maxImageWidth;
        finalHeight = maxImageSize;

        float ratioW = finalWidth / width;
        float ratioH = finalHeight / height;

        Matrix matrix = new Matrix();
        matrix.postScale(ratioW, ratioW);

        // A recycled source yields null, which makes hashBitmap return null.
        if(!realImage.isRecycled()){
            return Bitmap.createBitmap(realImage, 0, 0, width, height, matrix, false);
        }
        return null;
    }
}
