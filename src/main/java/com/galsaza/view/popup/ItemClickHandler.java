/*
 * Routes list item clicks during swipe handling: a tap on a row that is neither open nor shifted
 * reports a click, otherwise a tap on a different row closes the open one.
 */
package com.galsaza.view.popup;

import android.view.View;
import android.widget.AdapterView;

class ItemClickHandler implements AdapterView.OnItemClickListener {
    final SwipeDeleteTouchListener touchHandler;

    ItemClickHandler(SwipeDeleteTouchListener handle) {
        this.touchHandler = handle;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!this.touchHandler.deleteShown && this.touchHandler.translation == 0.0) {
            // Uses the position saved on ACTION_DOWN rather than the position argument, and the
            // static eventHandler set by the most recently built listener.
            SwipeDeleteTouchListener.eventHandler.onItemClicked(this.touchHandler.touchedPosition);
        } else if (this.touchHandler.openRow != null && this.touchHandler.currentRow != this.touchHandler.openRow) {
            this.touchHandler.hideRow(this.touchHandler.openRow);
            this.touchHandler.openRow = null;
            this.touchHandler.currentRow = null;
        }
    }
}
