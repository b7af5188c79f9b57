/*
 * Runnable posted by QueueResponseCallback that shows the search popup centred over the content
 * view and fills it with the parsed slots.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import java.util.List;

class ShowQueuePopupTask implements Runnable {
   final QueueResponseCallback callback;
   final List items;

   ShowQueuePopupTask(QueueResponseCallback callback, List items) {
      this.callback = callback;
      this.items = items;
   }

   @Override
   public void run() {
      // It does nothing when showPopup has not yet built the popup, or when the popup is already
      // on screen, so a second reply cannot show it twice.
      if(this.callback.fragment.searchPopup != null && !this.callback.fragment.searchPopup.isShowing()) {
         // 17 is Gravity.CENTER
         this.callback.fragment.searchPopup.showAtLocation(this.callback.fragment.contentView, 17, 0, 0);
         this.callback.fragment.searchPopup.setItems(this.items);
      }

   }
}
