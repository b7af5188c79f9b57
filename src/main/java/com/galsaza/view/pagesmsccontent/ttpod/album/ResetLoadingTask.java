/*
 * Scheduled 15 seconds after playArtistSongs sends a request; hides the wait message and does not
 * change the loading flag.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class ResetLoadingTask extends TimerTask {
   final AlbumDetailFragment owner;

   ResetLoadingTask(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
   }
}
