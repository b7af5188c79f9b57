/*
 * Runs after a successful preset action: it hides the waiting message, then shows the preset_ok
 * string.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class PresetSuccessRunnable implements Runnable {
    final PresetCallback presetCallback;

    PresetSuccessRunnable(PresetCallback presetCallback) {
        this.presetCallback = presetCallback;
    }

    @Override
    public void run() {
        // Passing false and null is the same call HideLoadingRunnable uses to hide the waiting
        // message.
        WAApplication.instance.showMessageOnUiThread(this.presetCallback.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(this.presetCallback.fragment.getActivity(), true, this.presetCallback.fragment.getString(R.string.preset_ok));
    }
}
