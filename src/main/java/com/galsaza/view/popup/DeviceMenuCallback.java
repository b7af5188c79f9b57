package com.galsaza.view.popup;

/**
 * The entries of a DeviceMenuDialog.
 */
public interface DeviceMenuCallback {
    void onAliasClick();

    void onAboutClick();

    void onContentClick();
}
