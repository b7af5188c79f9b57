/*
 * Click listener bound to one ConfirmDialog button: each tap passes the fixed button index given
 * at construction to the dialog's onButtonClick.
 */
package com.galsaza.view.popup;

import android.view.View;

/**
 * Click on one of a ConfirmDialog's buttons.
 */
class DialogButtonListener implements View.OnClickListener {
    final ConfirmDialog dialog;
    final int which;

    DialogButtonListener(ConfirmDialog dialog, int which) {
        this.dialog = dialog;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        dialog.onButtonClick(which);
    }
}
