/*
 * Pull-to-refresh listener that goes straight to loadMore, so it shares loadMore's guard: while a
 * page is loading, further pulls are dropped.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.widget.ListView;

import com.pulltorefresh.library.view.PullToRefreshBase;

class PullRefreshListener implements com.pulltorefresh.library.view.OnRefreshListener<ListView> {
   final TtpodFragment fragment;

   PullRefreshListener(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void a(PullToRefreshBase<ListView> refreshView) {
      this.fragment.loadMore();
   }
}
