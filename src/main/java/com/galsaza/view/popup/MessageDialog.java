/*
 * Turns the inherited ConfirmDialog into a plain message box: the constructor hides the input
 * field and clear button, the setters relabel or hide the two remaining buttons, and each click
 * arrives in onButtonClick with a button index that is routed to the callback.
 */
package com.galsaza.view.popup;

import android.content.Context;
import android.view.View;

/**
 * A message with cancel and confirm buttons, reported to a ConfirmDialogCallback.
 */
public class MessageDialog extends ConfirmDialog {
    ConfirmDialogCallback callback;

    public MessageDialog(Context context) {
        super(context);
        setTitle("");
        input.setVisibility(View.GONE);
        clearButton.setVisibility(View.GONE);
    }

    public void setListener(ConfirmDialogCallback callback) {
        this.callback = callback;
    }

    public void setButtonTexts(String cancelText, String confirmText) {
        cancelButton.setText(cancelText);
        confirmButton.setText(confirmText);
    }

    public void setConfirmText(String text) {
        confirmButton.setText(text);
    }

    public void setCancelVisible(boolean visible) {
        cancelButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setConfirmVisible(boolean visible) {
        confirmButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    void onButtonClick(int which) {
        // Without a callback any button just dismisses; with one, nothing here dismisses the
        // dialog, so closing it is left to the callback, and any index other than BUTTON_CONFIRM
        // counts as cancel.
        if (callback == null) {
            dismiss();
        } else if (which == BUTTON_CONFIRM) {
            callback.onConfirm(this);
        } else {
            callback.onCancel(this);
        }
    }
}
