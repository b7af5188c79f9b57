/*
 * Posted ten seconds after addToFavorites starts a key mapping request; it hides the wait message
 * unless a reply cleared the handler first.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;

class HideLoadingLaterTask implements Runnable {
   final TtpodFragment fragment;

   HideLoadingLaterTask(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
   }
}
