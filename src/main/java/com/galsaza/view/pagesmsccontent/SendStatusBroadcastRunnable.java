/*
 * Sends four refresh broadcasts from the host activity, for status, album info, album cover and
 * alias, and then re-enables the activity's sliding.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;

final class SendStatusBroadcastRunnable implements Runnable {

    final DeviceChooserFragment fragment;

    SendStatusBroadcastRunnable(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void run() {

        MusicContentPagersActivity activity = (MusicContentPagersActivity) fragment
                .getActivity();
        // The action names are sent with their spaces exactly as written, so a receiver must
        // register identical strings to get them.
        activity
                .sendBroadcast(new Intent("all status   update"));
        activity
                .sendBroadcast(new Intent("album info update "));
        activity
                .sendBroadcast(new Intent("album cover update "));

        activity.sendBroadcast(new Intent("alias   update"));
        
        activity.setSlidingEnabled(true);
    }
}
