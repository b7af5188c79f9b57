/*
 * Touch handler used while SwipeDeleteTouchListener shows its delete control. On ACTION_DOWN it
 * consumes the touch, and when the touched view's id is 123456 it reports a delete of the touched
 * row to the static eventHandler. With no delete shown, or for any other action, it returns false
 * so the event passes on.
 */
package com.galsaza.view.popup;

import android.view.MotionEvent;
import android.view.View;

class RowTouchListener implements View.OnTouchListener {
    final SwipeDeleteTouchListener swipe;

    RowTouchListener(SwipeDeleteTouchListener swipe) {

        this.swipe = swipe;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        boolean ret = false;
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (swipe.deleteShown) {
                    switch (view.getId()) {
                        case 123456:
                            SwipeDeleteTouchListener.eventHandler.onItemDeleted(swipe.touchedPosition);
                            break;
                        default:
                            break;
                    }
                    ret = true;
                }
                break;
            default:
                break;
        }
        return ret;
    }
}
