/*
 * Logs each successful reply along with the volume given at construction; a failure gets only
 * HttpCallback's base handling.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.http.HttpCallback;

final class SlaveVolumeCallback extends HttpCallback{
    final int volume;

    SlaveVolumeCallback(final int volume) {
        this.volume = volume;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        Log.v("slaveVolume", result + "Volume=" + volume);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }
}
