/*
 * Click listener; each click calls appendToNowPlaying on the owning channel detail fragment.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final ClassifyDetailFragment fragment;
    RetryClickListener(ClassifyDetailFragment frag){
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        fragment.appendToNowPlaying();
    }
}
