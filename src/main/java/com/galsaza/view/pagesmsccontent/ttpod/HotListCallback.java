/*
 * Listener for the hot ranking request. A result is tagged and appended through markAndAppend. An
 * error cancels pending handler work and shows the content again. Paged results are ignored.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.command.ListListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class HotListCallback implements ListListener {
   final TtpodFragment fragment;

   HotListCallback(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(Throwable error) {
      this.fragment.stopLoading();
   }

   @Override
   public void onResult(List<AlbumInfo> items) {
      this.fragment.markAndAppend(items);
   }

   @Override
   public void onPagedResult(List<AlbumInfo> items, int page) {
   }
}
