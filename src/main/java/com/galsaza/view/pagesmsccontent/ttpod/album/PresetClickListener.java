/*
 * Header preset button handler; starts the preset dialog flow through showQueueDialog with the
 * title text on screen.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import android.view.View;

class PresetClickListener implements View.OnClickListener {
   final AlbumDetailFragment owner;

   PresetClickListener(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onClick(View view) {
      this.owner.showQueueDialog(this.owner.titleView.getText().toString());
   }
}
