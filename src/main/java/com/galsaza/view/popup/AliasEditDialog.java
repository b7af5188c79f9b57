package com.galsaza.view.popup;

import android.content.Context;
import android.text.InputType;
import android.view.View;

/**
 * Asks for a name. Confirm goes through AliasConfirmClickListener, which checks the name before
 * handing it to the callback; cancel closes the dialog.
 */
public class AliasEditDialog extends ConfirmDialog {
    ConfirmCallback callback;

    public AliasEditDialog(Context context) {
        super(context);
        setTitle("");
        clearButton.setVisibility(View.GONE);
        input.setInputType(InputType.TYPE_CLASS_TEXT);
        confirmButton.setOnClickListener(new AliasConfirmClickListener(this, context));
    }

    public void setInputListener(ConfirmCallback callback) {
        this.callback = callback;
    }

    public void setInputText(String text) {
        input.setText(text);
    }

    public void setHint(String hint) {
        input.setHint(hint);
    }

    @Override
    void onButtonClick(int which) {
        dismiss();
    }
}
