/*
 * Handles the reply to the key mapping request started by addToFavorites. Both outcomes hide the
 * wait message and clear handler6, which cancels the ten-second HideLoadingLaterTask. On success
 * the reply is turned into slots that are shown in the search popup.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.c.a.c.KeyMappingXml;

class QueueResponseCallback implements ActionInvocationCallback {
   final TtpodFragment fragment;

   QueueResponseCallback(TtpodFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public void onFailure(Throwable error) {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
      this.fragment.handler6.removeCallbacksAndMessages((Object)null);
   }

   @Override
   public void onSuccess(ActionInvocation response) {
      WAApplication.instance.showMessageOnUiThread(this.fragment.getActivity(), false, (String)null);
      this.fragment.handler6.removeCallbacksAndMessages((Object)null);

      try {
         // The QueueContext entry's text goes through KeyMappingXml.a to give the KeySlot list.
         // Any exception here, including an entry that is absent, goes to onFailure.
         List<KeySlot> queues = KeyMappingXml.a(response.b().get("QueueContext").toString());
         if(this.fragment.handler6 != null) {
            // The popup is shown from a posted task rather than directly from this callback.
            this.fragment.handler6.post(new ShowQueuePopupTask(this, queues));
         }
      } catch (Exception error) {
         this.onFailure(error);
      }

   }
}
