/*
 * Click listener that pops the back stack of the singer fragment's activity, leaving the singer
 * song page.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class SongListBackClickListener implements View.OnClickListener{
    final TtpodSingerFragment owner;

    SongListBackClickListener(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(owner.getActivity());
    }
}
