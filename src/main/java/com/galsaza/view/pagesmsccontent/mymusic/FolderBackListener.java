/*
 * Click listener for FolderDetailsFragment's back button, attached in onStartLoad on every view
 * build; it keeps the fragment so a tap can reach its host activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class FolderBackListener implements View.OnClickListener {
    final FolderDetailsFragment fragment;

    FolderBackListener(FolderDetailsFragment fdf) {
        super();
        fragment = fdf;
    }

    @Override
    public void onClick(View v) {

        // Back pops through FragmentUtils.popBackStack on the fragment's host activity.
        FragmentUtils.popBackStack(fragment.getActivity());

    }

}
