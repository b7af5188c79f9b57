/*
 * Five-second fallback from loadMore that shows the content again if no page arrived.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

class MoreTimeoutTask implements Runnable {
   final TtpodFragment fragment;

   MoreTimeoutTask(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.setContentShown(true);
   }
}
