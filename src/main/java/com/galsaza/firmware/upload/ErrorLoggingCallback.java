/*
 * HTTP callback that keeps the base handling, also prints each error's stack trace and reports to
 * no listener.
 */
package com.galsaza.firmware.upload;

import com.galsaza.http.HttpCallback;

final class ErrorLoggingCallback extends HttpCallback {
    @Override
    public void onResponse(String body) {
        super.onResponse(body);
    }

    @Override
    public void onError(Throwable error) {
        super.onError(error);
        error.printStackTrace();
    }
}
