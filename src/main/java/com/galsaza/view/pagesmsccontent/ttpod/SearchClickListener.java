/*
 * Click listener for the header preset button; it opens the popup through showPopup, passing the
 * title view's current text.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

class SearchClickListener implements View.OnClickListener {
   final TtpodFragment fragment;

   SearchClickListener(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.showPopup(this.fragment.titleView.getText().toString());
   }
}
