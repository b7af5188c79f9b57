/*
 * Receives the password dialog's confirm result, with the visibility checkbox state, or its
 * cancel.
 */
package com.galsaza.view.popup;

public interface PasswordDialogCallback {
    public void onConfirm(boolean hideChecked, String password);

    public void onCancel();
}
