/*
 * Click handler for the queue detail page that pops the activity's fragment back stack through
 * FragmentUtils on each click, whatever view was clicked.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class ShowDialogClickListener implements View.OnClickListener {
    final QueueDetailFragment fragment;

    ShowDialogClickListener(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(this.fragment.getActivity());
    }
}
