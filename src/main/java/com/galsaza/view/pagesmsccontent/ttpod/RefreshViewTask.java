package com.galsaza.view.pagesmsccontent.ttpod;

/**
 * Runs buildOptionItems after a fragment-hide event.
 */
class RefreshViewTask implements Runnable {
   final TtpodFragment fragment;

   RefreshViewTask(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void run() {
      this.fragment.buildOptionItems();
   }
}
