/*
 * Handles the confirm click of an AliasEditDialog: it reads the trimmed text from the dialog's
 * input, shows a formatted error when StringValidator rejects it, and otherwise passes the text to
 * the dialog's callback.
 */
package com.galsaza.view.popup;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.StringValidator;

class AliasConfirmClickListener implements View.OnClickListener {
    final AliasEditDialog dialog;
    final Context context;

    AliasConfirmClickListener(AliasEditDialog dialog, Context context) {

        this.dialog = dialog;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // The text is trimmed first, so leading or trailing spaces are neither validated nor
        // passed on.
        String res = dialog.input.getText().toString().trim();
        if (!StringValidator.isValidNickname(res)) {
            String str = String.format(WAApplication.instance.getString(R.string.msg_edittext_inputerror), WAApplication.instance.getString(R.string.msg_rename_error));
            WAApplication.instance.showMessage((Activity) context, true, str);
            // On rejection the field is cleared and nothing reaches the callback.
            dialog.input.setText("");
            return;
        }
        // With no callback set, a valid name is dropped and the field keeps its text.
        if (dialog.callback != null) {
            dialog.callback.onConfirm(dialog, res);
            dialog.input.setText("");
        }
    }
}
