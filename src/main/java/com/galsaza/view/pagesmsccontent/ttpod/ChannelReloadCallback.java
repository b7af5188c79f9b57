/*
 * Browse callback for the second ranking queue name. On success it hides the wait message and
 * passes the tracks to setChannelItems. A failure does nothing here, so the five-second
 * HideLoadingTask from playAlbum hides the message.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.service.BrowseCallback;

import org.teleal.cling.support.c.a.b.a.c;

class ChannelReloadCallback implements BrowseCallback {
   final TtpodFragment fragment;

   ChannelReloadCallback(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(Throwable error) {
   }

   @Override
   public void onSuccess(c result) {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
      this.fragment.setChannelItems("天天动听最热", result.tracks);
   }
}
