package com.galsaza.view.popup;

import android.content.Context;
import android.text.InputType;
import android.view.View;

/**
 * Edits one line of text: setMessage fills the field with the current value, confirm hands the
 * edited text to the RenameDialogCallback.
 */
public class TipDialog extends ConfirmDialog {
    RenameDialogCallback callback;

    public TipDialog(Context context) {
        super(context);
        setTitle("");
        clearButton.setVisibility(View.GONE);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
    }

    public void setListener(RenameDialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void setMessage(String message) {
        input.setText(message);
        input.selectAll();
    }

    @Override
    void onButtonClick(int which) {
        if (callback == null) {
            dismiss();
        } else if (which == BUTTON_CONFIRM) {
            callback.onConfirm(this, input.getText().toString());
        } else {
            callback.onCancel(this);
        }
    }
}
