/*
 * Listener whose only action is redrawing the button when an animation ends; setHidden attaches it
 * to the hide animation. Start, cancel and repeat do nothing.
 */
package com.ixlevex.floatingactionbutton;

import android.animation.Animator;

class InvalidateOnAnimEnd implements Animator.AnimatorListener {

    final FloatingActionButton fab;

    InvalidateOnAnimEnd(FloatingActionButton fab) {
        this.fab = fab;
    }

    @Override
    public void onAnimationStart(Animator animation) {}

    @Override
    public void onAnimationEnd(Animator animation) {
        fab.invalidate();
    }

    @Override
    public void onAnimationCancel(Animator animation) {}

    @Override
    public void onAnimationRepeat(Animator animation) {}
}
