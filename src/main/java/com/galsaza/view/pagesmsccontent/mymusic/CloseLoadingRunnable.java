/*
 * Runnable that calls WAApplication's showMessageOnUiThread for a QueueDetailFragment's activity,
 * passing false and a null message.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;

class CloseLoadingRunnable implements Runnable {
    final QueueDetailFragment fragment;

    CloseLoadingRunnable(QueueDetailFragment qdf) {
        super();
        fragment = qdf;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);

    }

}
