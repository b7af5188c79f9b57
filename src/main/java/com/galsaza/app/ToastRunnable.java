/*
 * Runs on the main looper for a ToastThread and shows a toast with that thread's context and
 * message, passing 0 as the second argument.
 */
package com.galsaza.app;

import com.galsaza.view.popup.ToastHelper;

class ToastRunnable implements Runnable {
    final ToastThread toastThread;

    ToastRunnable(ToastThread toastThread) {
        this.toastThread = toastThread;
    }

    @Override
    public void run() {
        ToastHelper.makeToast(this.toastThread.context, 0,
                this.toastThread.message).show();
    }
}
