/*
 * Click listener that pops the fragment back stack of the singer list's activity, leaving the
 * singer list screen.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class SingerBackClickListener implements View.OnClickListener {
    final SingerListFragment owner;
    SingerBackClickListener(SingerListFragment frag){
        owner = frag;
    }
    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(owner.getActivity());
    }
}
