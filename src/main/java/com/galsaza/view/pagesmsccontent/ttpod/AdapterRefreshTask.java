/*
 * Runnable that works only while the static currentTab equals 2: it copies the given items into
 * the fragment's artistItems, if that list exists, and reloads the adapter in singer mode.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import java.util.List;

class AdapterRefreshTask implements Runnable {
   final TabEntranceFragment fragment;
   final List items;

   AdapterRefreshTask(TabEntranceFragment fragment, List items) {
      this.fragment = fragment;
      this.items = items;
   }

   @Override
   public void run() {
      if(TabEntranceFragment.currentTab == 2) {
         if(this.fragment.artistItems != null) {
            this.fragment.artistItems.clear();
            this.fragment.artistItems.addAll(this.items);
         }

         // The adapter is detached before it is cleared and attached again afterwards, so the
         // ListView rebuilds every row from the new items.
         this.fragment.listView.setAdapter(null);
         this.fragment.adapter.clearItems();
         this.fragment.adapter.setMode(TabEntranceFragment.currentTab);
         this.fragment.adapter.setSingerItems(this.items);
         this.fragment.listView.setAdapter(this.fragment.adapter);
         this.fragment.adapter.notifyDataSetChanged();
      }

   }
}
