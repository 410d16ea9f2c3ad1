/*
 * On each frame of the toolbar height animation, sets the toolbar's height to the animated int and
 * shrinks the top title's top margin in step with the animation.
 */
package dk.meltatec.getcurrentwallpaper;

import android.animation.ValueAnimator;
import android.widget.LinearLayout;

class ToolbarHeightListener implements ValueAnimator.AnimatorUpdateListener {

    final TitleAnimator parent;
    protected int initialTopMargin;

    ToolbarHeightListener(TitleAnimator parent) {
        this.parent = parent;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        Integer height = (Integer) animation.getAnimatedValue();
        ViewUtils.setViewHeight(parent.controller.getToolbar(), height);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) parent.titleTop.getLayoutParams();
        // The first frame with a positive margin records it as the starting value; if the margin
        // is zero, it is read again each frame and stays zero.
        if (initialTopMargin <= 0) {
            initialTopMargin = params.topMargin;
        }

        // The margin scales with the remaining fraction: a start margin of 40 px gives 20 px at
        // fraction 0.5 and 0 at the end.
        params.topMargin = (int) (initialTopMargin * (1f - animation.getAnimatedFraction()));
        parent.titleTop.setLayoutParams(params);
    }
}
