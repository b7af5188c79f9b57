/*
 * Callback held by ListBaseFragment.playbackListener; a success becomes a preset-saved message on
 * the handler thread.
 */
package com.galsaza.view.pagesmsccontent;

import org.teleal.cling.model.action.ActionInvocation;

import com.galsaza.service.ActionInvocationCallback;

class PresetCallback implements ActionInvocationCallback {
    final ListBaseFragment fragment;

    PresetCallback(ListBaseFragment listBaseFragment) {
        this.fragment = listBaseFragment;
    }

    @Override
    public void onFailure(Throwable throwable) {
        // Failures are only printed; no handler task is posted for them.
        throwable.printStackTrace();
    }

    @Override
    public void onSuccess(ActionInvocation response) {
        if (this.fragment.handler != null) {
            // Clears all pending tasks, including any HideLoadingRunnable from showWaiting, before
            // posting.
            this.fragment.handler.removeCallbacksAndMessages(null);
            this.fragment.handler.post(new PresetSuccessRunnable(this));
        }
    }
}
