/*
 * Timer task that playArtistSongs schedules 15 seconds after showing the waiting message; it
 * dismisses that message from the timer thread through showMessageOnUiThread and leaves
 * loadingMore unchanged.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class ResetLoadingTask extends TimerTask {
    final TtpodSingerFragment fragment;

    ResetLoadingTask(TtpodSingerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }
}
