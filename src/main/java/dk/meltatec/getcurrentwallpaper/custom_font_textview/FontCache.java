/*
 * Gives every text view a shared, static cache of typefaces built from the app's "fonts" asset
 * directory. The first getTypeface call scans that directory and creates one Typeface per file,
 * keyed by the bare file name. Later calls only read the map.
 */
package dk.meltatec.getcurrentwallpaper.custom_font_textview;

import android.content.Context;
import android.graphics.Typeface;

import java.io.IOException;
import java.util.HashMap;

public class FontCache {
    private static HashMap<String, Typeface> typefaces = new HashMap<String, Typeface>();
    private static boolean loaded = false;
    private static String fontDirectory = "fonts";

    /**
     * The name must match an asset file name exactly, extension included (e.g. "x.ttf"); any other
     * name, or null, returns null.
     */
    public static Typeface getTypeface(Context context, String typefaceName) {
        if(!loaded)
            loadFonts(context);

        return typefaces.get(typefaceName);
    }

    private static void loadFonts(Context context) {
        String[] files = listFontFiles(context, fontDirectory);

        for(int i=0; i<files.length; i++) {
            // Asset listing returns names relative to the directory, so the path is rebuilt as
            // "fonts/x.ttf" while the key stays "x.ttf".
            String fontPath = fontDirectory + "/" + files[i];
            String typefaceName = files[i];
            typefaces.put(typefaceName, Typeface.createFromAsset(context.getAssets(), fontPath));

        }

        // Set only after the loop, so an exception while creating a typeface leaves it false and
        // the next call rescans.
        loaded = true;
    }

    private static String[] listFontFiles(Context context, String fontDirectory) {
        String[] files = null;
        try {
            files = context.getAssets().list(fontDirectory);
        }
        catch(IOException e) {

        }

        return files;
    }
}
