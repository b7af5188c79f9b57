/*
 * Forwards a confirm click to the password dialog's callback, passing whether the checkbox is
 * ticked and the text currently typed; it neither validates the password nor closes the dialog.
 */
package com.galsaza.view.popup;

import android.view.View;
import android.widget.CheckBox;

class ConfirmClickListener implements View.OnClickListener {
    final RepeatPasswordDialog dialog;
    final CheckBox hideBox;

    ConfirmClickListener(RepeatPasswordDialog _dialog, CheckBox _hideBox) {
        this.dialog = _dialog;
        this.hideBox = _hideBox;
    }

    @Override
    public void onClick(View arg0) {
        if (this.dialog.callback != null) {
            this.dialog.callback.onConfirm(this.hideBox.isChecked(), this.dialog.passwordInput.getText().toString());
        }
    }
}
