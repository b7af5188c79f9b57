/*
 * Posted by QueueLoadCallback to open the preset dialog built in showQueueDialog and fill it with
 * the slots from the reply. Nothing happens if no dialog was created or it is already showing, so
 * a second reply does not reopen it.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import java.util.List;

class ShowQueueTask implements Runnable {
   final List items;
   final QueueLoadCallback owner;

   ShowQueueTask(QueueLoadCallback owner, List items) {
      this.owner = owner;
      this.items = items;
   }

   @Override
   public void run() {
      if(this.owner.owner.queueDialog != null && !this.owner.owner.queueDialog.isShowing()) {
         this.owner.owner.queueDialog.showAtLocation(this.owner.owner.contentView, 17, 0, 0);
         this.owner.owner.queueDialog.setItems(this.items);
      }

   }
}
