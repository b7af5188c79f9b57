/*
 * Receives the outcome of the repeat-password dialog for an access point. A valid password is
 * stored in the activity's connection helper and sent with the scan item through sendApConfig. The
 * dialog is dismissed on cancel and after every confirm.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.ApScanItem;
import com.galsaza.view.popup.PasswordDialogCallback;
import com.galsaza.view.popup.RepeatPasswordDialog;

class ConnectApPasswordCallback implements PasswordDialogCallback {
  final DeviceConnectAPActivity owner;
  final RepeatPasswordDialog dialog;
  final Activity context;
  final String ssid;
  final ApScanItem device;

  ConnectApPasswordCallback(DeviceConnectAPActivity owner, RepeatPasswordDialog dialog,
      Activity context, String ssid, ApScanItem device) {
    this.owner = owner;
    this.dialog = dialog;
    this.context = context;
    this.ssid = ssid;
    this.device = device;
  }

  @Override
  public void onCancel() {
    dialog.dismiss();
  }

  @Override
  public void onConfirm(boolean showPwd, String password) {
    // A password with any space or with fewer than 4 characters, such as "abc", only shows
    // ap_pwd_error and sends nothing.
    if (password.contains(" ")||password.length()<4) {
      WAApplication.instance.showMessage(context, true, owner.getString(R.string.ap_pwd_error));
    } else {
      // The SSID and password go into connectionHelper before sendApConfig is called with the scan
      // item.
      owner.connectionHelper.setValue(ssid, password);
      owner.sendApConfig(device, password);
    }
    // Dismissal runs in both branches, so after a rejected password the dialog has to be opened
    // again.
    dialog.dismiss();
  }

}
