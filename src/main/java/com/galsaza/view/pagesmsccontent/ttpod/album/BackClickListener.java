/*
 * Set on the album page's back button by AlbumDetailFragment.onStartLoad, so one tap leaves the
 * page through the back stack.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Back button: pops the fragment back stack through FragmentUtils.popBackStack.
 */
class BackClickListener implements View.OnClickListener {
   final AlbumDetailFragment owner;

   BackClickListener(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      FragmentUtils.popBackStack(this.owner.getActivity());
   }
}
