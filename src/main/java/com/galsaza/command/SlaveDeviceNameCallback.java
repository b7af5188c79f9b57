/*
 * Chains to another HttpCallback: after the base step it prints each successful reply to standard
 * output, then passes both outcomes to the delegate when one is set.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

final class SlaveDeviceNameCallback extends HttpCallback {
    final HttpCallback delegate;

    SlaveDeviceNameCallback(HttpCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        System.out.println("setSlaveDeviceName: ok" + result);
        if(delegate != null)
            delegate.onSuccess(result);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        if(delegate != null)
            delegate.onFailure(error);
    }
}
