/*
 * Posted by addToFavorites with a 10-second delay to hide the wait message; QueueLoadCallback
 * cancels it by clearing the handler when a reply arrives.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.galsaza.app.WAApplication;

class HideLoadingTask implements Runnable {
   final AlbumDetailFragment owner;

   HideLoadingTask(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
   }
}
