/*
 * Five-second fallback from loadHotList that shows the content again if no reply arrived.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

class HotTimeoutTask implements Runnable {
   final TtpodFragment fragment;

   HotTimeoutTask(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.setContentShown(true);
   }
}
