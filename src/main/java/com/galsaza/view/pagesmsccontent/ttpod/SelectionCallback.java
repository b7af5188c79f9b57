/*
 * Item click listener for the song list. When needCreateQueue is set, it starts playback of the
 * adapter's whole list, named by searchKey, at the clicked position. In every case it then calls
 * closeMusicPager.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

import org.teleal.cling.support.playlist.source.SourceIds;

class SelectionCallback implements OnItemClickListener {
   final TtpodFragment fragment;

   SelectionCallback(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onItemClick(int position, List<AlbumInfo> items) {
      if(this.fragment.needCreateQueue) {
         // The adapter's own list is played, not the items argument, so the position indexes the
         // list the user sees.
         PlaybackHelper.playSegment(this.fragment.searchKey, SourceIds.localSourceName, "", this.fragment.adapter.getItems(), position);
      }

      this.fragment.closeMusicPager();
   }
}
