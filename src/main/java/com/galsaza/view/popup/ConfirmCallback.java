package com.galsaza.view.popup;

import android.app.Dialog;

/**
 * Receives the text confirmed in an AliasEditDialog.
 */
public interface ConfirmCallback {
    void onConfirm(Dialog dialog, String text);
}
