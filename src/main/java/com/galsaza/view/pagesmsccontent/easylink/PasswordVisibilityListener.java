/*
 * Switches the password field between shown and masked text when the toggle changes. Checked uses
 * the visible-password variation and unchecked the masked one, both on the plain text class.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.text.InputType;
import android.widget.CompoundButton;

class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final PasswordInputFragment owner;

    PasswordVisibilityListener(PasswordInputFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (checked) {
            owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
        } else {
            owner.passwordInput.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        }
    }

}
