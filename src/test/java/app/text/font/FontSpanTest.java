/*
 * Checks FontSpan with a font from the test assets. Measuring and drawing must give the paint the
 * very same Typeface instance, and that typeface must change text width compared with a default
 * paint.
 */
package app.text.font;

import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontSpanTest {

    @Test
    public void measuresAndDrawsWithTheSameAssetFont() {
        Context context = RuntimeEnvironment.getApplication();
        TextPaint measured = new TextPaint();
        new FontSpan(context, "fonts/DejaVuSerifCondensed-Bold.ttf").updateMeasureState(measured);
        TextPaint drawn = new TextPaint();
        new FontSpan(context, "fonts/DejaVuSerifCondensed-Bold.ttf").updateDrawState(drawn);

        assertNotNull(measured.getTypeface());
        // The two spans are separate objects, so assertSame passes only if the typeface is shared
        // between them, not loaded again for each span.
        assertSame(measured.getTypeface(), drawn.getTypeface());
        // The 0.01 delta treats nearly equal widths as equal, so the custom font must change the
        // width by more than that.
        assertNotEquals(new TextPaint().measureText("Wallpaper"), drawn.measureText("Wallpaper"), 0.01f);
    }
}
