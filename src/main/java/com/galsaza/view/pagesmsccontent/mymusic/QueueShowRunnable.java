/*
 * Opens the fragment's menuDialog centered over contentView, since gravity 17 is Gravity.CENTER,
 * and fills it with the preset list. This happens only when the dialog exists and is not already
 * showing.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import java.util.List;

class QueueShowRunnable implements Runnable {
    final QueueBrowseCallback callback;
    final List queue;

    QueueShowRunnable(QueueBrowseCallback callback, List queue) {
        this.callback = callback;
        this.queue = queue;
    }

    @Override
    public void run() {
        if (this.callback.fragment.menuDialog != null && !this.callback.fragment.menuDialog.isShowing()) {
            this.callback.fragment.menuDialog.showAtLocation(this.callback.fragment.contentView, 17, 0, 0);
            this.callback.fragment.menuDialog.setItems(this.queue);
        }
    }
}
