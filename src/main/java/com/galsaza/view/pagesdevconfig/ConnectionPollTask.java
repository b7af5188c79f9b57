/*
 * Timer task driven by ConnectionPollTimer. Each run adds one to the shared attemptCount. The
 * first two runs show a wait message and ask the playback service to refresh the device, and the
 * third run cancels this task, clears the message and exits.
 */
package com.galsaza.view.pagesdevconfig;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class ConnectionPollTask extends TimerTask {
  final ConnectionPollTimer timer;
  
  ConnectionPollTask(ConnectionPollTimer timer) {
    this.timer = timer;
  }
  
  @Override
  public void run() {
    // With a 3000 ms period, the runs at 0, 3 and 6 seconds give counts 1, 2 and 3, so the exit
    // comes on the third run.
    if (this.timer.attemptCount.addAndGet(1) >= 3) {
      cancel();
      WAApplication.instance.showMessageOnUiThread(this.timer.activity, false, null);
      this.timer.activity.exitActivity();
    } else {
      WAApplication.instance.showMessageOnUiThread(this.timer.activity, true, this.timer.activity.getString(R.string.pleasewait));
      WAApplication.instance.playbackService.refreshDevice(this.timer.deviceName, "from about device");
      return;
    } 
  }
}
