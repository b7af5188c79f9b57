/*
 * Handles the rename dialog on AboutDeviceActivity. Confirming shows a wait message, passes the
 * entered name to DeviceApi.setLanguage for the current device, and schedules RenameDelayedTask
 * for 3000 ms later. Cancelling only dismisses the dialog.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Dialog;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.view.popup.RenameDialogCallback;

class RenameDialogListener implements RenameDialogCallback {
  final AboutDeviceActivity activity;
  
  RenameDialogListener(AboutDeviceActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onCancel(Dialog dialog) {
    dialog.dismiss();
  }
  
  @Override
  public void onConfirm(Dialog dialog, String name) {
    WAApplication.instance.showMessageOnUiThread(this.activity, true, this.activity.getString(R.string.ap_config_current_device_going));
    // The name is sent without any check, so an empty string goes through unchanged.
    DeviceApi.setLanguage(WAApplication.instance.currentDevice, name);
    this.activity.handler.postDelayed(new RenameDelayedTask(this), 3000L);
    dialog.dismiss();
  }
}
