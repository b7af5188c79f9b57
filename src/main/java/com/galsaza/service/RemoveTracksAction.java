/*
 * Runs RemoveTracksInQueue for a named queue with a start position and a count. Once the
 * superclass override has run, it relays the outcome to an ActionInvocationCallback: the
 * invocation on success, or an Exception with a fixed message on failure.
 */
package com.galsaza.service;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.RemoveTracksInQueue;

class RemoveTracksAction extends RemoveTracksInQueue{
  final UpnpPlayController owner;
  /**
   * Both overrides call this without a null check, so it must be non-null.
   */
  final ActionInvocationCallback callback;
  
  RemoveTracksAction(UpnpPlayController owner, Service service, String queueName, int pos, int count, ActionInvocationCallback callback)
  {
      super( service,  queueName,  pos,  count);
      this.owner = owner;
      this.callback = callback;
      
  }
    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response) {
        super.a(response);
        callback.onSuccess(response);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
         super.a(response, operation, error);
         callback.onFailure(new Exception("RemoveTracksInQueue Failed."));
    }
}
