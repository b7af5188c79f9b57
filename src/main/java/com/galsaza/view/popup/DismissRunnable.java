/*
 * Posted by DismissTask to the window handler, so the dismissal runs on the window's thread and
 * not on the timer's.
 */
package com.galsaza.view.popup;

class DismissRunnable implements Runnable {
    final DismissTask task;

    DismissRunnable(DismissTask task) {

        this.task = task;
    }

    @Override
            public void run() {
                task.window.dismiss();
                }
}
