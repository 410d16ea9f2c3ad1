/*
 * Reads a font file name from an XML attribute and applies the matching typeface from FontCache.
 * All three constructors funnel into the three-argument one.
 */
package dk.meltatec.getcurrentwallpaper.custom_font_textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import dk.meltatec.getcurrentwallpaper.AppResources;

public class FontTextView extends TextView {

    public FontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        readFontAttribute(attrs);
    }

    public FontTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FontTextView(Context context) {
        this(context, null);
    }

    private void readFontAttribute(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, AppResources.FontTextView);
        // Index 0 is the first attribute in the AppResources.FontTextView array. It is null when
        // the attribute is absent or attrs is null.
        String typefaceName = typedArray.getString(0);
        typedArray.recycle();

        applyFont(typefaceName);
    }

    private void applyFont(String fontName) {
        // A null or unknown name gives no typeface, so the view keeps its default font.
        Typeface typeface = FontCache.getTypeface(getContext(), fontName);
        if (typeface != null) {
            // The bold style is always requested, whatever the chosen font file.
            setTypeface(typeface, Typeface.BOLD);
        }
    }
}
