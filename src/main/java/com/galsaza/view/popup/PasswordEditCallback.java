package com.galsaza.view.popup;

import android.app.Dialog;

/**
 * The buttons of a ConfirmDialog: onConfirm gets the typed password, onClearPassword asks for the
 * password to be removed.
 */
public interface PasswordEditCallback extends RenameDialogCallback {
    void onClearPassword(Dialog dialog);
}
