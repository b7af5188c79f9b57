/*
 * Receives the answer to the queue browse that CurrentQueueWindow.refresh starts. Either outcome
 * cancels the timeout timer, clears pending handler work and calls showMessageOnUiThread with
 * false; only success posts an UpdateQueueRunnable to fill the list.
 */
package com.galsaza.view.popup;

import com.galsaza.app.WAApplication;
import com.galsaza.service.BrowseCallback;

import org.teleal.cling.support.c.a.b.a.c;

import java.util.Timer;

class BrowseResultCallback implements BrowseCallback {
    final CurrentQueueWindow window;
    final Timer timer;

    BrowseResultCallback(CurrentQueueWindow window, Timer timer) {
        this.window = window;
        this.timer = timer;
    }

    @Override
    public void onFailure(Throwable t) {
        window.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showMessageOnUiThread(window.getActivity(), false, null);
        timer.cancel();
    }

    @Override
    public void onSuccess(c _result) {
        // Cancelling the java.util.Timer discards the pending HideProgressTask, so it cannot run
        // after the answer has arrived.
        timer.cancel();
        window.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showMessageOnUiThread(window.getActivity(), false, null);
        window.handler.post(new UpdateQueueRunnable(this, _result));
    }
}
