package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class LocalMusicBackListener implements View.OnClickListener {
    final MusicTabFragment fragment;

    LocalMusicBackListener(MusicTabFragment mftf) {
        super();
        fragment = mftf;
    }

    @Override
    public void onClick(View v) {
        // Back pops through FragmentUtils.popBackStack. getActivity() is null once the fragment
        // is detached.
        FragmentUtils.popBackStack(fragment.getActivity());

    }

}
