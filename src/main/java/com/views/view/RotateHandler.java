/*
 * Handler that, on a message with what 0, schedules the view's updateDegreeTask to run 300 ms
 * later.
 */
package com.views.view;

import android.os.Handler;
import android.os.Message;

/**
 * 任务分离工作分配
 */
class RotateHandler extends Handler {

    final RotateImageView view;

    RotateHandler(RotateImageView view) {
        this.view=view;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            // Each such message schedules one more run; other message codes are ignored.
            postDelayed(view.updateDegreeTask,300L);
        }
    }

}
