package dk.meltatec.getcurrentwallpaper;

import android.animation.ValueAnimator;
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
        Float value = (Float) animation.getAnimatedValue();
        // Unit 0 is pixels, which matches getDimension, since it returns pixel values.
        titleView.setTextSize(0, value);
    }
}
