/*
 * Turns three broadcast actions into calls on DeviceLoserFragmentActivity: a lost device goes to
 * onSourceChanged, and wifi loss or gain goes to onWifiDisconnected or onWifiConnected. Any other
 * action is ignored.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class DeviceEventReceiver extends BroadcastReceiver {
    final DeviceLoserFragmentActivity activity;

    DeviceEventReceiver(DeviceLoserFragmentActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();

        // The action must not be null, or equals throws. Matches are exact, so senders must use
        // these strings character for character, including the two spaces in the connected action.
        if (action.equals("device losed")) {
            activity.onSourceChanged();
        } else if (action.equals("wifi disconnected")) {
            activity.onWifiDisconnected();
        } else if (action.equals("wifi  connected")) {
            activity.onWifiConnected();
        }

    }
}
