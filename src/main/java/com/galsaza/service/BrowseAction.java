/*
 * Runs the UserRegister action with an object ID and a metadata string, and forwards the result to
 * an InvocationListener. Success passes the raw invocation, and failure passes a new Exception
 * holding the error text. Neither override calls the superclass.
 */
package com.galsaza.service;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.b.b.UserRegister;

class BrowseAction extends UserRegister {
  final UpnpPlayController owner;
final InvocationListener callback;
 


  BrowseAction(UpnpPlayController owner, Service service, String objectID, String metadata, InvocationListener callback)
  {
      super( service,  objectID,  metadata);
      this.owner = owner;
      this.callback = callback;
      
  }
    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response) {
       
        callback.onSuccess( response);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
      
      if(callback!=null)
        callback.onFailure(new Exception( error));
    }
}
