/*
 * Browse callback for loading a queue detail list. Both outcomes first cancel everything pending
 * on the fragment's handler and clear the wait message. On failure it then shows the load-error
 * text. On success, a non-null track list goes to setQueueData under "USBDiskQueue".
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.BrowseCallback;

import org.teleal.cling.support.c.a.b.a.c;

class PlaylistLoadCallback implements BrowseCallback {
    final QueueDetailFragment fragment;

    PlaylistLoadCallback(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFailure(Throwable t) {
        this.fragment.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, null);
        WAApplication.instance.showMessage(this.fragment.getActivity(), true, this.fragment.getString(R.string.loaderror));
    }

    @Override
    public void onSuccess(c result) {
        this.fragment.handler.removeCallbacksAndMessages(null);
        WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, null);
        // A null track list leaves the queue unchanged.
        if (result.tracks != null) {
            this.fragment.setQueueData("USBDiskQueue", result.tracks);
        }
    }
}
