/*
 * Runs 3000 ms after RenameDialogListener sends the new name: it clears the waiting message and
 * closes the activity.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.app.WAApplication;

class RenameDelayedTask implements Runnable {
  final RenameDialogListener listener;
  
  RenameDelayedTask(RenameDialogListener listener) {
    this.listener = listener;
  }
  
  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(this.listener.activity, false, null);
    this.listener.activity.exitActivity();
  }
}
