/*
 * Runs BrowseQueue on a service and hands its result to a BrowseCallback. The two-argument
 * override logs the type and value under tag BrowseQueue, applies QueueParser.a to the value's
 * string form and passes the result to onSuccess. A failure is logged and passed on as a new
 * Exception with the error text, and a null callback only logs.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.b.BrowseQueue;

class CurrentBrowseQueue extends BrowseQueue  {
  final UpnpPlayController owner;
final BrowseCallback   callback;


CurrentBrowseQueue(UpnpPlayController o, Service service, BrowseCallback callback)
{
    super( service);
    owner = o;
    this.callback = callback;
  
}
    @Override
    public void a(String type, Object o) {
        Log.v("BrowseQueue", type + "==>" + o.toString());
        
        if(callback!=null)
            callback.onSuccess( org.teleal.cling.support.c.a.b.a.QueueParser.a(o.toString()));
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
        Log.v("BrowseQueue","makeDlnaBrowseCurrentQueue failure:" +error);
        if(callback!=null)
          callback.onFailure(new Exception( error));
    }
}
