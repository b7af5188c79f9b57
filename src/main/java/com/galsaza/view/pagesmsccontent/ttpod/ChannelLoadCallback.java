/*
 * Browse callback for the first ranking queue name. On success it hides the wait message and
 * passes the tracks to setChannelItems under that name. A failure does nothing here, so only the
 * delayed task posted before the request still runs.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.service.BrowseCallback;

import org.teleal.cling.support.c.a.b.a.c;

class ChannelLoadCallback implements BrowseCallback {
   final TtpodFragment fragment;

   ChannelLoadCallback(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(Throwable error) {
   }

   @Override
   public void onSuccess(c result) {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
      this.fragment.setChannelItems("天天动听最新", result.tracks);
   }
}
