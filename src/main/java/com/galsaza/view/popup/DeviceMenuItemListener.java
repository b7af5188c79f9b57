/*
 * Click listener that binds one fixed entry index to its DeviceMenuDialog and forwards each tap as
 * that index to onItemClick.
 */
package com.galsaza.view.popup;

import android.view.View;

/**
 * Tap on one entry of a DeviceMenuDialog.
 */
class DeviceMenuItemListener implements View.OnClickListener {
    final DeviceMenuDialog menu;
    final int which;

    DeviceMenuItemListener(DeviceMenuDialog menu, int which) {
        this.menu = menu;
        this.which = which;
    }

    @Override
    public void onClick(View v) {
        menu.onItemClick(which);
    }
}
