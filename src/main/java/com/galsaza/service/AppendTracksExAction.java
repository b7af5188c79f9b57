/*
 * Runs the AppendTracksInQueueEx action with an XML payload, a track index and a direction, then
 * relays the outcome. Each override first defers to the superclass, then logs under tag PlayQueue
 * and notifies the callback.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.AppendTracksInQueueEx;

class AppendTracksExAction extends AppendTracksInQueueEx {
  final UpnpPlayController owner;
  /**
   * Both overrides call this without a null check, so it must be non-null.
   */
  final ActionInvocationCallback callback;
  
  AppendTracksExAction(UpnpPlayController owner, Service service, String xml, int trackIndex, int direction, ActionInvocationCallback callback)
  {
      super( service,  xml,  trackIndex,  direction);
      this.owner = owner;
      this.callback = callback;
      
  }
    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response) {
       super.a(response);
        
        Log.i("PlayQueue","AppendTracksInQueueEx Action Success");
        callback.onSuccess(response);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
       super.a(response, operation, error);
        
        Log.i("PlayQueue","AppendTracksInQueueEx  Action Failed");
        // The exception message is fixed, and the operation and error text passed in are not
        // carried into it.
        callback.onFailure(new Exception("AppendTracksInQueueEx failed."));
    }

	
}
