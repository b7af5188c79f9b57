/*
 * Posted five seconds after playAlbum starts browsing; it hides the wait message unless a reply
 * cleared the handler first.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;

class HideLoadingTask implements Runnable {
   final TtpodFragment fragment;

   HideLoadingTask(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
   }
}
