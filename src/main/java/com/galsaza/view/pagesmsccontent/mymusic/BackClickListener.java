/*
 * Click handler for the recently played page's back button: each click pops the fragment back
 * stack of the fragment's activity through FragmentUtils.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class BackClickListener implements View.OnClickListener {
    final RecentlyPlayedFragment fragment;

    BackClickListener(RecentlyPlayedFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(this.fragment.getActivity());
    }
}
