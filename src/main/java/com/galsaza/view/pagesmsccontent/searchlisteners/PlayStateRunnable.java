/*
 * Sets the header play button's background to match a player state string; updatePlayButton posts
 * it on the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.nie.showbox.R;

class PlayStateRunnable implements Runnable {
    final TtpodSingerFragment fragment;
    final String state;

    PlayStateRunnable(TtpodSingerFragment fragment, String state) {
        this.fragment = fragment;
        this.state = state;
    }

    @Override
    public void run() {
        // STOPPED and PAUSED_PLAYBACK share one drawable and PLAYING uses the other. Any other
        // string leaves the background as it was. state must not be null, because equals is called
        // on it.
        if (state.equals("STOPPED")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        } else if (state.equals("PLAYING")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
        } else if (state.equals("PAUSED_PLAYBACK")) {
            fragment.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
        }
    }
}
