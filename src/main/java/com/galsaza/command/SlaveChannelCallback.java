/*
 * Logs the device's reply to a slave channel change together with the requested channel; a failure
 * goes only to the base class handler.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.http.HttpCallback;

final class SlaveChannelCallback extends HttpCallback {

    final int channel;
    
    SlaveChannelCallback(int channel) {
        super();
        this.channel = channel;
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        Log.v("slaveChannel", result + "channel=" + this.channel);
    }
    
    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }

}
