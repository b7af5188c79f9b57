/*
 * Pops the top entry of the fragment activity's back stack through FragmentUtils.popBackStack when
 * its view is clicked.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {
    final FavoriteListFragment fragment;

    BackClickListener2(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(fragment.getActivity());
    }
}
