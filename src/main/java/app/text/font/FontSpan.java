/*
 * Applies an asset-loaded typeface to the text it spans, both when the text is measured and when
 * it is drawn, so layout and rendering agree. All instances share a static cache that holds five
 * typefaces, keyed by asset path.
 */
package app.text.font;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.util.LruCache;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Span that applies a typeface loaded from the application's assets.
 */
public class FontSpan extends MetricAffectingSpan {

	/** Cache of previously loaded typefaces, keyed by asset path. */
	private static LruCache<String, Typeface> cache = new LruCache<String, Typeface>(5);
	
    private Typeface typeface;
    
    public FontSpan(Context context, String fontName) {
        // A cache hit skips reading the asset. On a miss, the font is loaded through the
        // application context and stored, and the cache evicts its least recently used entry once
        // it holds more than five.
        typeface = cache.get(fontName);
        
        if(typeface==null) {
            typeface = Typeface.createFromAsset(
                context.getApplicationContext().getAssets(), fontName);
            cache.put(fontName, typeface);
        }
    }     

   @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
    }

    @Override
    public void updateDrawState(TextPaint tp) { 
        tp.setTypeface(typeface);
    }
}
