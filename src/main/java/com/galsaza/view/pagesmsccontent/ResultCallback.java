/*
 * Receives the answer to LeftMenuFragment's Pandora query. Success posts a ResultRunnable and
 * failure an ErrorRunnable on the fragment's handler, and both call showMessageOnUiThread with
 * false to end the wait message shown by loadPandoraMenu.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;
import com.galsaza.service.QueueCallback;

import org.teleal.cling.support.c.a.b.d.c;

class ResultCallback implements QueueCallback {
    final LeftMenuFragment owner;

    ResultCallback(LeftMenuFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onFailure(Throwable error) {

        owner.handler.post(new ErrorRunnable(this));

        // This runs right away, before the posted page change executes on the handler.
        WAApplication.instance.showMessageOnUiThread(owner.getHostActivity(), false, null);
    }

    @Override
    public void onSuccess(c result) {

        owner.handler.post(new ResultRunnable(this, result));

        WAApplication.instance.showMessageOnUiThread(owner.getHostActivity(), false, null);
    }

}
