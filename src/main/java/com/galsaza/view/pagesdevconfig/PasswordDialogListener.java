package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.utils.StringValidator;
import com.galsaza.view.popup.PasswordEditCallback;

/**
 * Handles the device password dialog for the device named deviceName.
 */
class PasswordDialogListener implements PasswordEditCallback {
  final AboutDeviceActivity activity;
  
  final String deviceName;
  
  PasswordDialogListener(AboutDeviceActivity paramAboutDeviceActivity, String paramString) {
    this.activity = paramAboutDeviceActivity;
    this.deviceName = paramString;
  }
  
  @Override
  public void onCancel(Dialog paramDialog) {
    paramDialog.dismiss();
  }
  
  @Override
  public void onConfirm(Dialog paramDialog, String paramString) {
    // An invalid password only shows an error. The dialog still closes below, so the user has to
    // reopen it to retry.
    if (StringValidator.isValidPassword(paramString)) {
      WAApplication.instance.showMessageOnUiThread(this.activity, true, this.activity.getString(R.string.ap_config_current_device_going));
      // The password is stored locally before it is sent to the device.
      this.activity.deviceManager.setValue(this.deviceName, paramString);
      DeviceApi.setNetwork(WAApplication.instance.currentDevice, paramString);
      // The screen closes after 3000 ms whether or not the device applied the change.
      this.activity.handler.postDelayed(new ApplyPasswordTask(this), 3000L);
    } else {
      WAApplication.instance.showMessage(this.activity, true, this.activity.getString(R.string.msg_device_pwd_error));
    } 
    paramDialog.dismiss();
  }
  
  @Override
  public void onClearPassword(Dialog paramDialog) {
    WAApplication.instance.showMessageOnUiThread(this.activity, true, this.activity.getString(R.string.ap_config_current_device_going));
    this.activity.deviceManager.setValue(this.deviceName, "");
    DeviceApi.setNetwork(WAApplication.instance.currentDevice, "");
    this.activity.handler.postDelayed(new ClearPasswordTask(this), 3000L);
    paramDialog.dismiss();
  }
}
