/*
 * Adapter listener for an item's more control; its empty body means those clicks have no effect on
 * this screen.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class ItemsCallbackNoop implements OnMoreClickListener {
   final TtpodFragment fragment;

   ItemsCallbackNoop(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onMoreClick(int position, List<AlbumInfo> items) {
   }
}
