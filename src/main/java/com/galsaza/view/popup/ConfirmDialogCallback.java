package com.galsaza.view.popup;

import android.app.Dialog;

/**
 * The two buttons of a MessageDialog. The dialog stays shown unless the callback dismisses it.
 */
public interface ConfirmDialogCallback {
    void onConfirm(Dialog dialog);

    void onCancel(Dialog dialog);
}
