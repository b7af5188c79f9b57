/*
 * Hands a reply or error, unchanged, to the given ResultCallback after the base HttpCallback step;
 * a null delegate is skipped.
 */
package com.galsaza.command;

import com.galsaza.http.HttpCallback;

final class NameResultForwarder extends HttpCallback {
    final ResultCallback delegate;

    NameResultForwarder(ResultCallback delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onSuccess(final String result) {
        super.onSuccess(result);

        if (delegate != null)
            delegate.onSuccess(result);
    }

    @Override
    public void onFailure(final Throwable error) {
        super.onFailure(error);

        if (delegate != null)
            delegate.onFailure(error);
    }
}
