/*
 * Runs after PasswordDialogListener sends a new password: it clears the waiting message and then
 * closes the about-device activity.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

class ApplyPasswordTask implements Runnable {
  final PasswordDialogListener listener;
  
  ApplyPasswordTask(PasswordDialogListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(this.listener.activity, false, null);
    this.listener.activity.exitActivity();
  }
}
