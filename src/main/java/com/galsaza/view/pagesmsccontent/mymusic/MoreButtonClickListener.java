/*
 * Listener for the fragment's more button, which is set invisible; its onClick performs no action.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

class MoreButtonClickListener implements View.OnClickListener {

    final MyMusicFragment2 fragment;

    MoreButtonClickListener(MyMusicFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
    }
}
