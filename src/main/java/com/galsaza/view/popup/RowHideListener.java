/*
 * Finishes closing a swiped row: after the slide-back animation it strips the delete button from
 * the row container and clears deleteShown.
 */
package com.galsaza.view.popup;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

class RowHideListener extends AnimatorListenerAdapter {
    final SwipeDeleteTouchListener touchHandler;

    RowHideListener(SwipeDeleteTouchListener handle) {
        this.touchHandler = handle;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // Removes all but the last child from the front; with the button at index 0 and content
        // after it, two children leave one, and the next touch adds a fresh button.
        int j = this.touchHandler.rowContainer.getChildCount() - 1;
        for (int i = 0; i < j; i++) {
            Log.d("removing child class", "" + this.touchHandler.rowContainer.getChildAt(i).getClass());
            this.touchHandler.rowContainer.removeViewAt(0);
        }
        this.touchHandler.deleteShown = false;
    }
}
