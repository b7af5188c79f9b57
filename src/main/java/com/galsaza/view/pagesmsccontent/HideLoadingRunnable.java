/*
 * Hides the application's waiting message for the fragment's activity; showWaiting posts it after
 * 5000 ms as a timeout.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

class HideLoadingRunnable implements Runnable {
    final ListBaseFragment fragment;

    HideLoadingRunnable(ListBaseFragment listBaseFragment) {
        this.fragment = listBaseFragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, null);
    }
}
