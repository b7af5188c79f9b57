/*
 * The single listener that every loadMore page request reports to. Both outcomes clear the loading
 * guard, end the pull-to-refresh animation, hide the wait message and restore the content.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.command.ListListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class PagedListCallback implements ListListener {
   final TtpodFragment fragment;

   PagedListCallback(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onError(Throwable error) {
      // loading is cleared first, so the next pull can start a new request even if a later step
      // throws.
      this.fragment.loading = false;
      if(this.fragment.refreshList.isRefreshing()) {
         this.fragment.refreshList.onRefreshComplete();
      }

      if(this.fragment.handler6 != null) {
         WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
         this.fragment.handler6.removeCallbacksAndMessages((Object)null);
      }

      this.fragment.stopLoading();
   }

   @Override
   public void onResult(List<AlbumInfo> items) {
      this.fragment.loading = false;
      if(this.fragment.refreshList.isRefreshing()) {
         this.fragment.refreshList.onRefreshComplete();
      }

      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
      this.fragment.stopLoading();
      // stopLoading runs before markAndAppend because it clears handler6; in the other order it
      // would cancel the queued append. The page counter advances only for a non-empty page, so
      // after page 2 returns 10 items the next request is page 3, while an empty reply asks for
      // page 2 again.
      if(items != null && items.size() != 0) {
         ++this.fragment.searchPage;
         this.fragment.markAndAppend(items);
      }

   }

   @Override
   public void onPagedResult(List<AlbumInfo> items, int page) {
      this.onResult(items);
   }
}
