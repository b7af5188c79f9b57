/*
 * Runs on the window handler once a delete is confirmed. It shows the success text and removes the
 * row at the swiped position from the local queue. It then rebuilds the adapter and scrolls back
 * to SwipeDeleteTouchListener.firstVisible, so the list keeps its place.
 */
package com.galsaza.view.popup;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class DeleteSuccessRunnable implements Runnable {
    final HideAfterSelectTask task;

    DeleteSuccessRunnable(HideAfterSelectTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessage(task.parent.callback.owner.window.getActivity(), true, task.parent.callback.owner.window.getString(R.string.txt_msg_delete_song_success));
        task.parent.callback.owner.window.queue.remove(task.parent.callback.position);
        task.parent.callback.owner.window.listView.setAdapter(task.parent.callback.owner.window.createAdapter());
        task.parent.callback.owner.window.listView.setSelectionFromTop(SwipeDeleteTouchListener.firstVisible, 0);
    }
}
