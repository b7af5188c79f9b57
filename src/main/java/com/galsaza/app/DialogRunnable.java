/*
 * Shows or hides the application's shared loading dialog. showMessageOnUiThread posts it with
 * runOnUiThread, so these changes to progressDialog happen on the main thread.
 */
package com.galsaza.app;

import android.app.Activity;

import com.galsaza.view.popup.LoadingDialog;

class DialogRunnable implements Runnable {
    final WAApplication application;
    final Activity activity;
    final boolean showDialog;
    final String message;

    DialogRunnable(WAApplication application, boolean showDialog,
            Activity activity, String message) {
        this.application = application;
        this.showDialog = showDialog;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            if (showDialog) {
                // A dialog that is still showing is dismissed first, so a second show request
                // replaces the old dialog rather than stacking a new one on top of it.
                if (this.application.progressDialog != null
                        && this.application.progressDialog.isShowing())
                    this.application.progressDialog.dismiss();
                this.application.progressDialog = new LoadingDialog(
                        this.activity);
                this.application.progressDialog.setMessage(this.message);
                // The dialog ignores outside touches and the back key, and stays up until a run
                // with showDialog false dismisses it.
                this.application.progressDialog.setCanceledOnTouchOutside(false);
                this.application.progressDialog.setCancelable(false);
                this.application.progressDialog.show();
            } else if ((this.application.progressDialog != null)
                    && (this.application.progressDialog.isShowing())) {
                this.application.progressDialog.dismiss();
                this.application.progressDialog = null;
            }
        } catch (Exception e) {
            // Exceptions are printed and swallowed, so a failed dialog call does not crash the UI
            // thread.
            e.printStackTrace();
        }
    }
}
