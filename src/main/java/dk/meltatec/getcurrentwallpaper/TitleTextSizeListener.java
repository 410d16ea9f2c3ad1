/*
 * Applies each frame's animated float as one title line's text size.
 */
package dk.meltatec.getcurrentwallpaper;

import android.animation.ValueAnimator;
import android.util.TypedValue;
import android.widget.TextView;

class TitleTextSizeListener implements ValueAnimator.AnimatorUpdateListener {

    final TitleAnimator parent;
    final TextView titleView;

    TitleTextSizeListener(TitleAnimator parent, TextView titleView) {
        this.parent = parent;
        this.titleView = titleView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // The cast holds because createTitleAnimator builds this animator with
        // ValueAnimator.ofFloat.
        Float value = (Float) animation.getAnimatedValue();
        // Pixels, which matches getDimension, since it returns pixel values.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, value);
    }
}
