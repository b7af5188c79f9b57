/*
 * Does nothing beyond HttpCallback's base handling, for success and failure alike.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

final class ForwardingCallback extends HttpCallback{
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);

    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
    }
}
