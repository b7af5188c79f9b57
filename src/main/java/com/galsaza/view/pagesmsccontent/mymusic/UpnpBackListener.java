/*
 * Click listener for UpnpContentFragment's back button, attached in onStartLoad on each view
 * build; it keeps the fragment to reach its activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class UpnpBackListener implements View.OnClickListener {
    final UpnpContentFragment fragment;

    UpnpBackListener(UpnpContentFragment ucf) {
        super();
        fragment = ucf;
    }

    @Override
    public void onClick(View v) {
        // Back pops through FragmentUtils.popBackStack on the fragment's host activity.
        FragmentUtils.popBackStack(fragment.getActivity());
    }

}
