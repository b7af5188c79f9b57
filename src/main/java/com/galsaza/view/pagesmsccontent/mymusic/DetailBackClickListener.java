package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Back button of the detail view. It pops through FragmentUtils.popBackStack with the hosting
 * activity.
 */
class DetailBackClickListener implements View.OnClickListener {

    final MusicDetailFragment fragment;

    DetailBackClickListener(MusicDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(fragment.getActivity());
    }
}
