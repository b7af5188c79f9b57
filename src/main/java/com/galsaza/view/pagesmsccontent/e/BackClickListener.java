/*
 * Handles the back button of the TuneIn station page by asking FragmentUtils to pop the back stack
 * of the owning fragment's activity.
 */
package com.galsaza.view.pagesmsccontent.e;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class BackClickListener implements View.OnClickListener {

    final TuneInMyStationFragment owner;

    BackClickListener(TuneInMyStationFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.popBackStack(owner.getActivity());
    }

}
