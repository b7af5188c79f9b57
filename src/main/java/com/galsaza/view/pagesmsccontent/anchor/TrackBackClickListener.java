/*
 * Click handler for the track list's back button; each click pops the owning activity's fragment
 * back stack.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class TrackBackClickListener implements View.OnClickListener
{
    TrackBackClickListener(TrackListFragment fragment) {
        this.owner = fragment;
    }

    public void onClick(View view)
    {
        FragmentUtils.popBackStack(this.owner.getActivity());
    }

    final TrackListFragment owner;
}
