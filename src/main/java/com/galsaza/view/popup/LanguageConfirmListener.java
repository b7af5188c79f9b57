/*
 * Confirm handler of the language dialog: it reports "en_us" when the English button is checked
 * and "zh_cn" when the Chinese one is.
 */
package com.galsaza.view.popup;

import android.view.View;

class LanguageConfirmListener implements View.OnClickListener {
    final LanguageSettingDialog dialog;

    LanguageConfirmListener(LanguageSettingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
            public void onClick(View v) {
                if (dialog.listener != null) {
                    // English is tested first. If neither button is checked, or no listener is
                    // set, the click has no effect.
                    if (dialog.englishButton.isChecked()) {
                                dialog.listener.onLanguageSelected(dialog, "en_us");
                                } else if (dialog.chineseButton.isChecked()) {
                        dialog.listener.onLanguageSelected(dialog, "zh_cn");
                        }
                        }
                        }
}
