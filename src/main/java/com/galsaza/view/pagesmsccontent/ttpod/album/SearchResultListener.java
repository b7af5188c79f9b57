/*
 * Receives the replies to the page requests from playArtistSongs. Both outcomes hide the wait
 * message, clear the loading flag and end a running pull-to-refresh. An error also drops every
 * pending handler task. A result records page and total, adds to loadedCount and passes the
 * playlists to updateList.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.galsaza.metadata.PagedSongsListener;
import com.galsaza.app.WAApplication;
import com.galsaza.device.PlaylistInfo;

import java.util.List;

class SearchResultListener implements PagedSongsListener {
   final AlbumDetailFragment owner;

   SearchResultListener(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onError(Throwable error) {
      WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
      this.owner.loading = false;
      if(this.owner.listView.isRefreshing()) {
         this.owner.listView.onRefreshComplete();
      }

      if(this.owner.handler != null) {
         this.owner.handler.removeCallbacksAndMessages(null);
      }

   }

   @Override
   public void onPagedSongs(List<PlaylistInfo> playlists, int page, int total) {
      WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
      this.owner.totalCount = total;
      this.owner.currentPage = page;
      this.owner.loading = false;
      if(this.owner.listView.isRefreshing()) {
         this.owner.listView.onRefreshComplete();
      }

      WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
      // A null reply counts as zero; two replies of 50 and 20 playlists give loadedCount 70.
      this.owner.loadedCount += playlists == null ? 0 : playlists.size();
      this.owner.updateList(playlists);
   }
}
