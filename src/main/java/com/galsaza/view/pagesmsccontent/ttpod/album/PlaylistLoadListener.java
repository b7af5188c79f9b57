/*
 * Row more-button handler: hands the songs and the tapped position to the options menu, disables
 * option 0, refreshes the favorite option, enables options 4 and 5 and opens the menu over the
 * list.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class PlaylistLoadListener implements OnMoreClickListener {
   final AlbumDetailFragment owner;

   PlaylistLoadListener(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onMoreClick(int position, List<AlbumInfo> songs) {
      this.owner.setSongs(songs, position);
      this.owner.setOption0Enabled(false);
      this.owner.refreshFavoriteOption();
      this.owner.setOption4Enabled(true);
      this.owner.setOption5Enabled(true);
      this.owner.showOptions(this.owner.listView);
   }
}
