/*
 * Header play button handler, which hands the tap to appendToNowPlaying to toggle or start
 * playback.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import android.view.View;

class PlayClickListener implements View.OnClickListener {
   final AlbumDetailFragment owner;

   PlayClickListener(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.appendToNowPlaying();
   }
}
