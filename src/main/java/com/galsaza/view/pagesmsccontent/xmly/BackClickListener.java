package com.galsaza.view.pagesmsccontent.xmly;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Back button of the classify page. Navigation is left to FragmentUtils.popBackStack.
 */
class BackClickListener implements android.view.View.OnClickListener {

    final XmlyClassifyFragment fragment;

    BackClickListener(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(fragment.getActivity());
    }
}
