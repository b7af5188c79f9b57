/*
 * Runs the SetSongsRecord action with a queue name and a queue ID, and forwards the result to an
 * ActionListener. Success passes the invocation, and failure passes a new Exception with the error
 * text. Neither override calls the superclass, so the listener is the only place the outcome
 * lands.
 */
package com.galsaza.service;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.b.b.SetSongsRecord;

class SimpleBrowseAction extends SetSongsRecord {
    final UpnpPlayController owner;
final ActionListener callback;
 



  SimpleBrowseAction(UpnpPlayController owner, Service service, String queueName, String queueID, ActionListener callback)
  {
      super( service,  queueName,  queueID);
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
