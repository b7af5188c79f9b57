package com.galsaza.view.pagesmsccontent.easylink;

import android.widget.CompoundButton;

/**
 * Switches the password field between shown and masked input types as the toggle changes.
 */
class PasswordVisibilityListener implements CompoundButton.OnCheckedChangeListener {

    final PasswordInputFragment owner;

    PasswordVisibilityListener(PasswordInputFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // 145: visible text password, 129: hidden text password
        if (checked) {
            owner.passwordInput.setInputType(145);
        } else {
            owner.passwordInput.setInputType(129);
        }
    }

}
