/*
 * Runs after PasswordDialogListener sends an empty password: it clears the waiting message and
 * then closes the activity.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

class ClearPasswordTask implements Runnable {
  final PasswordDialogListener listener;
  
  ClearPasswordTask(PasswordDialogListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(this.listener.activity, false, null);
    this.listener.activity.exitActivity();
  }
}
