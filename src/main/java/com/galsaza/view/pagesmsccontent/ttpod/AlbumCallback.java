/*
 * Listener for an album list request that switches the fragment between its empty label and its
 * list. An error, a null list or an empty list shows the label. A non-empty list shows the list
 * and passes the albums to updateArtistAdapter.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.metadata.AlbumListListener;
import com.galsaza.data.device.ChannelInfo;

import java.util.List;

/**
 * Fills the album tab of the fragment. Both outcomes dismiss the wait message first.
 */
class AlbumCallback implements AlbumListListener {
   final TabEntranceFragment fragment;

   AlbumCallback(TabEntranceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(Throwable error) {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
      this.fragment.emptyLabel.setVisibility(View.VISIBLE);
      this.fragment.listView.setVisibility(View.GONE);
      this.fragment.refreshAdapter();
   }

   @Override
   public void onAlbums(List<ChannelInfo> albums) {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
      // Once albums arrive, everything still queued on handler2 is dropped; the null check covers
      // a fragment that has no such handler.
      if(this.fragment.handler2 != null) {
         this.fragment.handler2.removeCallbacksAndMessages((Object)null);
      }

      // Both a null list and a list of size 0 fall through to the empty label.
      if(albums != null && albums.size() != 0) {
         this.fragment.emptyLabel.setVisibility(View.GONE);
         this.fragment.listView.setVisibility(View.VISIBLE);
         this.fragment.updateArtistAdapter(albums);
      } else {
         this.fragment.emptyLabel.setVisibility(View.VISIBLE);
         this.fragment.listView.setVisibility(View.GONE);
      }
   }
}
