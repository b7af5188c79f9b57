package com.galsaza.view.pagesmsccontent;

import android.content.Intent;

/**
 * Broadcasts the status, album, cover and alias update actions, then re-enables sliding on the
 * activity. The action strings, spaces included, must match the receivers' filters exactly.
 */
final class SendStatusBroadcastRunnable implements Runnable {

    final DeviceChooserFragment fragment;

    SendStatusBroadcastRunnable(DeviceChooserFragment paramDeviceChooserFragment) {
        fragment = paramDeviceChooserFragment;
    }

    @Override
    public void run() {

        MusicContentPagersActivity localMusicContentPagersActivity = (MusicContentPagersActivity) fragment
                .getActivity();
        localMusicContentPagersActivity
                .sendBroadcast(new Intent("all status   update"));
        localMusicContentPagersActivity
                .sendBroadcast(new Intent("album info update "));
        localMusicContentPagersActivity
                .sendBroadcast(new Intent("album cover update "));

        localMusicContentPagersActivity.sendBroadcast(new Intent("alias   update"));
        
        localMusicContentPagersActivity.setSlidingEnabled(true);
    }
}
