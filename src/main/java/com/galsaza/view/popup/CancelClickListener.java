/*
 * Forwards a cancel click on the password dialog to its callback; with no callback set, the click
 * does nothing and the dialog stays open.
 */
package com.galsaza.view.popup;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final RepeatPasswordDialog dialog;

    CancelClickListener(RepeatPasswordDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void onClick(View arg0) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onCancel();
        }
    }
}
