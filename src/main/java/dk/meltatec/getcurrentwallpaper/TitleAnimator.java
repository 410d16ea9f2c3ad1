/*
 * Builds and runs the transition that follows a loaded wallpaper. The toolbar shrinks from its
 * current height to the toolbar_height dimension, both title lines change text size, the container
 * below the toolbar slides down by its own height, and the toolbar fades to 80% opacity. All five
 * animators run together in one AnimatorSet. The views come from ToolbarController, and the two
 * update listeners reach the toolbar and the top title back through this object.
 */
package dk.meltatec.getcurrentwallpaper;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

public class TitleAnimator {

    /**
     * Package-visible so ToolbarHeightListener can reach the toolbar through it.
     */
    final ToolbarController controller;

    protected final Toolbar toolbar;
    protected final FrameLayout animatingContainer;
    protected final TextView titleTop;
    protected final TextView titleBottom;
    protected final Activity activity;
    /**
     * The size fields are read once with getDimension, so they hold pixel values. Each title
     * animates from its title_text_size value to the matching toolbar_size value.
     */
    protected final float titleTextSizeTop;
    protected final float titleTextSizeBottom;

    protected final float toolbarSizeTop;
    protected final float toolbarSizeBottom;
    protected final float toolbarHeight;

    public TitleAnimator(Activity activity, ToolbarController controller) {
        this.controller = controller;
        this.toolbar = controller.getToolbar();
        this.animatingContainer = controller.getAnimatingContainer();
        this.titleTop = controller.getTitleTop();
        this.titleBottom = controller.getTitleBottom();
        this.activity = activity;
        this.titleTextSizeTop = this.activity.getResources().getDimension(R.dimen.title_text_size_top);
        this.titleTextSizeBottom = this.activity.getResources().getDimension(R.dimen.title_text_size_bottom);
        this.toolbarSizeTop = this.activity.getResources().getDimension(R.dimen.toolbar_size_top);
        this.toolbarSizeBottom = this.activity.getResources().getDimension(R.dimen.toolbar_size_bottom);
        this.toolbarHeight = this.activity.getResources().getDimension(R.dimen.toolbar_height);
    }

    void startAnimation() {
        // The start height is read when the animation is built, after layout; with the half-screen
        // setup, a 1920 px display starts at 960 px.
        ValueAnimator toolbarAnimator = createToolbarAnimator(toolbar.getHeight(), (int) toolbarHeight);

        ValueAnimator titleTopSizeAnimator = createTitleAnimator(titleTop, titleTextSizeTop, toolbarSizeTop);
        ValueAnimator titleBottomSizeAnimator = createTitleAnimator(titleBottom, titleTextSizeBottom, toolbarSizeBottom);

        // Moving from 0 to the container's height shifts it down by the full height it had when
        // the animation was created.
        ObjectAnimator animatingContainerAnimator = ObjectAnimator.ofFloat(controller.getAnimatingContainer(), View.TRANSLATION_Y, 0, animatingContainer.getHeight());
        ObjectAnimator toolbarTransparencyAnimator = ObjectAnimator.ofFloat(toolbar, View.ALPHA, 1f, 0.8f);

        AnimatorSet animationSet = new AnimatorSet();

        animationSet.playTogether(toolbarAnimator, animatingContainerAnimator, titleTopSizeAnimator, titleBottomSizeAnimator, toolbarTransparencyAnimator);

        animationSet.setDuration(300);
        // The set waits one second, then plays all animators together over 300 ms, accelerating at
        // the start and decelerating at the end.
        animationSet.setStartDelay(1000);
        animationSet.setInterpolator(new AccelerateDecelerateInterpolator());

        //Do the animations.
        animationSet.start();
    }

    private ValueAnimator createTitleAnimator(TextView titleView, float startSize, float endSize) {
        ValueAnimator titleSizeAnimator = ValueAnimator.ofFloat(startSize, endSize);
        titleSizeAnimator.addUpdateListener(new TitleTextSizeListener(this, titleView));
        return titleSizeAnimator;
    }

    /**
     * Uses an int animator because layout heights are whole pixels.
     */
    private ValueAnimator createToolbarAnimator(int startHeight, int endHeight) {
        ValueAnimator toolbarSizeAnimator = ValueAnimator.ofInt(startHeight, endHeight);
        toolbarSizeAnimator.addUpdateListener(new ToolbarHeightListener(this));
        return toolbarSizeAnimator;
    }
}
