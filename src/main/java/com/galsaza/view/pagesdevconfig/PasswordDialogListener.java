/*
 * Handles the password dialog on AboutDeviceActivity for the device named deviceName. A valid
 * confirmed password, or a clear request, is stored in the activity's deviceManager and sent to
 * the current device with DeviceApi.setNetwork. 3000 ms later a task clears the wait message and
 * exits the activity.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.popup.PasswordEditCallback;

class PasswordDialogListener implements PasswordEditCallback {
  final AboutDeviceActivity activity;
  
  final String deviceName;
  
  PasswordDialogListener(AboutDeviceActivity activity, String deviceName) {
    this.activity = activity;
    this.deviceName = deviceName;
  }
  
  @Override
  public void onCancel(Dialog dialog) {
    dialog.dismiss();
  }
  
  @Override
  public void onConfirm(Dialog dialog, String password) {
    // An invalid password only shows an error, and nothing is stored or sent. The dialog is
    // dismissed in both cases.
    if (StringValidator.isValidPassword(password)) {
      WAApplication.instance.showMessageOnUiThread(this.activity, true, this.activity.getString(R.string.ap_config_current_device_going));
      this.activity.deviceManager.setValue(this.deviceName, password);
      DeviceApi.setNetwork(WAApplication.instance.currentDevice, password);
      this.activity.handler.postDelayed(new ApplyPasswordTask(this), 3000L);
    } else {
      WAApplication.instance.showMessage(this.activity, true, this.activity.getString(R.string.msg_device_pwd_error));
    } 
    dialog.dismiss();
  }
  
  @Override
  public void onClearPassword(Dialog dialog) {
    WAApplication.instance.showMessageOnUiThread(this.activity, true, this.activity.getString(R.string.ap_config_current_device_going));
    // Clearing skips validation and stores and sends an empty string.
    this.activity.deviceManager.setValue(this.deviceName, "");
    DeviceApi.setNetwork(WAApplication.instance.currentDevice, "");
    this.activity.handler.postDelayed(new ClearPasswordTask(this), 3000L);
    dialog.dismiss();
  }
}
