/*
 * Five-second fallback posted by loadLatestList that shows the content again if no reply came.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

class NewestTimeoutTask implements Runnable {
   final TtpodFragment fragment;

   NewestTimeoutTask(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.setContentShown(true);
   }
}
