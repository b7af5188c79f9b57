/*
 * Row tap handler. When createQueue is set, the whole adapter list goes to playSegment starting at
 * the tapped position, so position must index that list; the music pager closes either way.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

class PlaylistItemListener implements OnItemClickListener {
   final AlbumDetailFragment owner;

   PlaylistItemListener(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onItemClick(int position, List<AlbumInfo> songs) {
      if(this.owner.createQueue) {
         PlaybackHelper.playSegment(this.owner.title, org.teleal.cling.support.playlist.source.SourceIds.localSourceName, "", this.owner.adapter.getItems(), position);
      }

      this.owner.closeMusicPager();
   }
}
