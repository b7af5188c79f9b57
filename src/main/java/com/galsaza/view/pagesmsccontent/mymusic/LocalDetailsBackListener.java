package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class LocalDetailsBackListener implements View.OnClickListener {
    final LocalMusicDetailsFragment fragment;

    LocalDetailsBackListener(LocalMusicDetailsFragment lmdf) {
        super();
        fragment = lmdf;
    }

    @Override
    public void onClick(View v) {

        // Back pops through FragmentUtils.popBackStack. getActivity() is null once the fragment
        // is detached.
        FragmentUtils
                .popBackStack(fragment.getActivity());

    }

}
