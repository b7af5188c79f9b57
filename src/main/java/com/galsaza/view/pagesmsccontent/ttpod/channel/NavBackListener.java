/*
 * Click listener that pops the back stack of the channel detail fragment's activity, going back
 * from that screen.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class NavBackListener implements View.OnClickListener{
    final ClassifyDetailFragment fragment;
    NavBackListener(ClassifyDetailFragment frag){
        fragment = frag;
    }

    @Override
    public void onClick(View v) {
        FragmentUtils.popBackStack(fragment.getActivity());
    }
}
