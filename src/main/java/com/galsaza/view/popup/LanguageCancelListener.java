/*
 * Cancel handler of the language dialog: it forwards to the listener's onCancel and does nothing
 * more. Closing the dialog is left to that listener, and without a listener the click has no
 * effect.
 */
package com.galsaza.view.popup;

import android.view.View;

class LanguageCancelListener implements View.OnClickListener {
    final LanguageSettingDialog dialog;

    LanguageCancelListener(LanguageSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
            public void onClick(View v) {
                if (dialog.listener != null) {
                    dialog.listener.onCancel(dialog);
                    }
    }
}
