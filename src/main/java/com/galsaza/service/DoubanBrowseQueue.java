/*
 * Runs BrowseDoubanQueue on a service and reports to a MediaInfoCallback. A result's string form
 * goes through DoubanAccountParser.a to onSuccess, and a failure becomes a new Exception with the
 * error text for onFailure. Both paths log under tag BrowseQueue, and a null callback only logs.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.b.BrowseDoubanQueue;

class DoubanBrowseQueue extends BrowseDoubanQueue {
  final UpnpPlayController owner;
final MediaInfoCallback   callback;


DoubanBrowseQueue(UpnpPlayController o, Service service, MediaInfoCallback callback)
{
    super( service);
    owner = o;
    this.callback = callback;
  
}
    @Override
    public void a(String string, Object o) {
      Log.v("BrowseQueue", string + "==>" + o);
      if(callback!=null)
         callback.onSuccess(org.teleal.cling.support.c.a.b.b.DoubanAccountParser.a(o.toString()));
        
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
        Log.v("BrowseQueue","makeDlnaBrowseDoubanQueue failure:" +error);
        if(callback!=null)
          callback.onFailure(new Exception( error));
    }
}
