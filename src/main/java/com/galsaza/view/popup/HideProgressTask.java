/*
 * Browse timeout task from CurrentQueueWindow.refresh: if it has not been cancelled within 15000
 * ms, it ends the wait message.
 */
package com.galsaza.view.popup;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class HideProgressTask extends TimerTask {

    final CurrentQueueWindow window;

    HideProgressTask(CurrentQueueWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(window.getActivity(), false, null);
    }
}
