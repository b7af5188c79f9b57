package com.galsaza.view.pagesmsccontent.e;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Opens the saved stations over the directory; their back button returns here.
 */
class MyStationsClickListener implements View.OnClickListener {

    final RefreshableListFragment owner;

    MyStationsClickListener(RefreshableListFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        FragmentUtils.addFragment(owner.getActivity(), R.id.vfrag, new TuneInMyStationFragment(), true);
    }

}
