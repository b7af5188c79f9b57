package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Back button of the USB list. It pops through FragmentUtils.popBackStack with the hosting
 * activity.
 */
class UsbBackClickListener implements View.OnClickListener {

    final UsbDiskFragment fragment;

    UsbBackClickListener(UsbDiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(fragment.getActivity());
    }
}
