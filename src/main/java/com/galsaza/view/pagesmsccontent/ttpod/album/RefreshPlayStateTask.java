/*
 * Posted when the fragment is hidden; reruns buildOptionItems to redraw the play icon.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

class RefreshPlayStateTask implements Runnable {
   final AlbumDetailFragment owner;

   RefreshPlayStateTask(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      this.owner.buildOptionItems();
   }
}
