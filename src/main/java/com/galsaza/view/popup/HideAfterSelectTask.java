/*
 * Timer task scheduled by SelectNextRunnable after the device accepts a delete. It ends the wait
 * message, then posts DeleteSuccessRunnable to the window handler, so the list changes on the
 * window's thread.
 */
package com.galsaza.view.popup;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class HideAfterSelectTask extends TimerTask {
    final SelectNextRunnable parent;

    HideAfterSelectTask(SelectNextRunnable parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(parent.callback.owner.window.getActivity(), false, null);
        parent.callback.owner.window.handler.post(new DeleteSuccessRunnable(this));
    }
}
