/*
 * Runnable, posted on the fragment's handler by markAndAppend, that adds one page of items to the
 * end of the adapter's list and redraws it.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import java.util.List;

class AppendListTask implements Runnable {
   final TtpodFragment fragment;
   final List items;

   AppendListTask(TtpodFragment fragment, List items) {
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public void run() {
      // The new items go onto the list the adapter returns, which is then set back, so earlier
      // pages stay above them.
      List current = this.fragment.adapter.getItems();
      current.addAll(this.items);
      this.fragment.adapter.setItems(current);
      this.fragment.adapter.notifyDataSetChanged();
   }
}
