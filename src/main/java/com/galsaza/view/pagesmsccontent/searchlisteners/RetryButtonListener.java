/*
 * Click listener; each click calls appendToNowPlaying on the owning singer fragment.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

class RetryButtonListener implements View.OnClickListener{
    final TtpodSingerFragment owner;

    RetryButtonListener(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onClick(View v) {
        owner.appendToNowPlaying();
    }
}
