/*
 * Runs GetQueueIndex for a named queue and relays the outcome to an ActionInvocationCallback after
 * each superclass override has run. Success passes the invocation itself, and failure passes a new
 * Exception.
 */
package com.galsaza.service;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.GetQueueIndex;

class GetQueueIndexAction extends GetQueueIndex {
  final UpnpPlayController owner;
  final ActionInvocationCallback callback;
  
  GetQueueIndexAction(UpnpPlayController owner, Service service, String queueName, ActionInvocationCallback callback)
  {
      super( service,  queueName);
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
        
        // The message is always the same, and the response status and error text passed in are not
        // kept.
        callback.onFailure(new Exception("GetQueueIndex : failed."));
    }

 
}
