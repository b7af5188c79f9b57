/*
 * Click listener for the fragment's back button that pops the activity's fragment back stack
 * through FragmentUtils.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

class HeaderClickListener implements View.OnClickListener {
   final TtpodFragment fragment;

   HeaderClickListener(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      FragmentUtils.popBackStack(this.fragment.getActivity());
   }
}
