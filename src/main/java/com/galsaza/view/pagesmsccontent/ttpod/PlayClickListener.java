/*
 * Click listener for the header play button; it passes the click to appendToNowPlaying, which
 * toggles or starts playback.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
   final TtpodFragment fragment;

   PlayClickListener(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onClick(View view) {
      this.fragment.appendToNowPlaying();
   }
}
