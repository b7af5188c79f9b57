/*
 * Drives the animated search hint. Message numbers 0 to 5 show the base hint followed by that many
 * dots, and each message schedules the next one 500 ms later, wrapping after 5.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.os.Handler;
import android.os.Message;

class DotsHandler extends Handler {

    final DeviceSearchFragment owner;

    DotsHandler(DeviceSearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        switch (msg.what) {
            case 0:
                owner.hintText.setText(owner.hintBase);
                break;
            case 1:
                owner.hintText.setText(owner.hintBase + " .");
                break;
            case 2:
                owner.hintText.setText(owner.hintBase + " ..");
                break;
            case 3:
                owner.hintText.setText(owner.hintBase + " ...");
                break;
            case 4:
                owner.hintText.setText(owner.hintBase + " ....");
                break;
            case 5:
                owner.hintText.setText(owner.hintBase + " .....");
                break;
        }
        // cycle through the dot animation every 500 ms
        int msgNext = msg.what + 1;
        // Example: message 5 shows five dots and then schedules 0, which shows the bare hint. One
        // full cycle takes 3 seconds.
        if (msgNext >= 6) {
            msgNext = 0;
        }
        this.sendEmptyMessageDelayed(msgNext, 500);
    }

}
