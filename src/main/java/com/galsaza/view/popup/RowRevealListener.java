/*
 * Finishes opening a swiped row: once the slide-left animation ends it sets deleteShown and only
 * then gives the delete button its touch listener, so the button reacts only when fully revealed.
 */
package com.galsaza.view.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class RowRevealListener extends AnimatorListenerAdapter {
    final SwipeDeleteTouchListener touchHandler;

    RowRevealListener(SwipeDeleteTouchListener handle) {
        this.touchHandler = handle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        this.touchHandler.deleteShown = true;
        this.touchHandler.deleteButton.setOnTouchListener(new RowTouchListener(this.touchHandler));
    }

    @Override
    public void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }
}
