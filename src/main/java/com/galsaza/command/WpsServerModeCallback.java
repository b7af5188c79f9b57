/*
 * Logs each outcome under the wpsservermode tag; a failure logs only the error's cause, printed as
 * "null" when there is none.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.http.HttpCallback;

final class WpsServerModeCallback extends HttpCallback{
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        Log.d("wpsservermode", "wpsservermode:success:" + result);
    }

    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        Log.d("wpsservermode", "wpsservermode:failure:"+error.getCause());
    }
}
