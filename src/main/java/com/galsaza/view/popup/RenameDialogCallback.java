package com.galsaza.view.popup;

import android.app.Dialog;

/**
 * The buttons of a TipDialog; onConfirm gets the text of its input field.
 */
public interface RenameDialogCallback {
    void onCancel(Dialog dialog);

    void onConfirm(Dialog dialog, String text);
}
