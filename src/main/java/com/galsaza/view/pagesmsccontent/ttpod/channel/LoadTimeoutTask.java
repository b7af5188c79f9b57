/*
 * Timer task scheduled 15 seconds after playArtistSongs starts a load. It only hides the wait
 * message and leaves loading unchanged.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {
    final ClassifyDetailFragment fragment;

    LoadTimeoutTask(ClassifyDetailFragment f) {
        super();

        fragment = f;
    }

    public void run() {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }
}
