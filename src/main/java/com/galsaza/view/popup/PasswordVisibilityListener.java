/*
 * Switches the password field between plain and masked text as the dialog's checkbox is toggled.
 */
package com.galsaza.view.popup;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    final RepeatPasswordDialog dialog;

    PasswordVisibilityListener(RepeatPasswordDialog _dialog) {
        this.dialog = _dialog;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Ticked shows the characters as visible-password text, unticked masks them; both keep
        // TYPE_CLASS_TEXT, so only the variation bits change.
        if (isChecked) {
            this.dialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            this.dialog.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }
}
