/*
 * Posted by playArtistSongs when the counts show nothing new to fetch. Tells the user there are no
 * more results, clears the loading flag so later requests can start, and ends a running
 * pull-to-refresh.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class NoMoreResultsTask implements Runnable {
   final AlbumDetailFragment owner;

   NoMoreResultsTask(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void run() {
      WAApplication.instance.showMessage(this.owner.getActivity(), true, this.owner.getActivity().getString(R.string.msg_ttpod_search_no_more_results));
      this.owner.loading = false;
      if(this.owner.listView.isRefreshing()) {
         this.owner.listView.onRefreshComplete();
      }

   }
}
