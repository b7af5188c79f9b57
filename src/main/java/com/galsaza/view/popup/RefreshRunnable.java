/*
 * Posted by show so that the queue refresh runs through the window handler after the popup
 * appears.
 */
package com.galsaza.view.popup;

class RefreshRunnable implements Runnable {

    final CurrentQueueWindow window;

    RefreshRunnable(CurrentQueueWindow window) {
        this.window = window;
    }

    @Override
    public void run() {
        window.refresh();
    }
}
