/*
 * Opens the fragment's presetSelector centred over rootView2 and fills it with the loaded slots.
 * When the selector is missing or already showing, the list is dropped.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.Gravity;

import java.util.List;

class ShowQueueRunnable implements Runnable {
    final QueueLoadCallback parent;
    final List items;

    ShowQueueRunnable(QueueLoadCallback parent, List items) {
        this.parent = parent;
        this.items = items;
    }

    @Override
    public void run() {
        if (parent.fragment.presetSelector != null && !parent.fragment.presetSelector.isShowing()) {
            parent.fragment.presetSelector.showAtLocation(parent.fragment.rootView2, Gravity.CENTER, 0, 0);
            parent.fragment.presetSelector.setItems(items);
        }
    }
}
