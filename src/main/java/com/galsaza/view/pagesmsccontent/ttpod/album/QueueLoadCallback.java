/*
 * Receives the device's key mapping for the preset dialog. Both outcomes hide the wait message and
 * clear the fragment's handler, which also cancels the pending HideLoadingTask. On success the
 * reply's QueueContext entry becomes a list of KeySlot items, posted in a ShowQueueTask. Any
 * exception while reading it is handled as onFailure.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionInvocationCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.c.a.c.KeyMappingXml;

class QueueLoadCallback implements ActionInvocationCallback {
   final AlbumDetailFragment owner;

   QueueLoadCallback(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void onFailure(Throwable error) {
      WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
      this.owner.handler.removeCallbacksAndMessages(null);
   }

   @Override
   public void onSuccess(ActionInvocation response) {
      WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
      this.owner.handler.removeCallbacksAndMessages(null);

      try {
         List<KeySlot> queue = KeyMappingXml.a(response.b().get("QueueContext").toString());
         // Without a handler the list is dropped and no dialog appears.
         if(this.owner.handler != null) {
            this.owner.handler.post(new ShowQueueTask(this, queue));
            return;
         }
      } catch (Exception e) {
         this.onFailure(e);
         return;
      }

   }
}
