/*
 * Timer task started after a queue row is played. It ends the wait message and posts a
 * DismissRunnable, because closing the window has to go through its handler.
 */
package com.galsaza.view.popup;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class DismissTask extends TimerTask {
    final CurrentQueueWindow window;

    DismissTask(CurrentQueueWindow window) {

        this.window = window;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(window.getActivity(), false, null);
        window.handler.post(new DismissRunnable(this));
    }
}
