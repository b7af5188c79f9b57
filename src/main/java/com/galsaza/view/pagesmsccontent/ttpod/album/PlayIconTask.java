/*
 * Sets the header play button drawable for a device play state, run on the fragment's handler.
 * STOPPED and PAUSED_PLAYBACK both show the pause drawable, PLAYING shows the play drawable, and
 * any other state leaves the button unchanged.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.nie.showbox.R;

class PlayIconTask implements Runnable {
   final AlbumDetailFragment owner;
   final String state;

   PlayIconTask(AlbumDetailFragment owner, String state) {
      this.owner = owner;
      this.state = state;
   }

   @Override
   public void run() {
      if(this.state.equals("STOPPED")) {
         this.owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      } else if(this.state.equals("PLAYING")) {
         this.owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_play);
      } else if(this.state.equals("PAUSED_PLAYBACK")) {
         this.owner.playButton.setBackgroundResource(R.drawable.select_icon_mymusic_pause);
      }

   }
}
