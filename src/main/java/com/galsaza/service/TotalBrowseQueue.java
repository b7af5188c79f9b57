/*
 * Runs BrowseTotalQueue on a service and reports to a FeedCallback. The result's string form goes
 * through TotalQueueParser.a and that value goes to onSuccess, while a failure becomes an
 * Exception with the error text. Both paths log under tag BrowseQueue.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.b.BrowseTotalQueue;

class TotalBrowseQueue extends BrowseTotalQueue  {
  final UpnpPlayController owner;
final FeedCallback   callback;


TotalBrowseQueue(UpnpPlayController o, Service service, FeedCallback callback)
{
    super( service);
    owner = o;
    this.callback = callback;
  
}
    @Override
    public void a(String string, Object o) {
      Log.v("BrowseQueue", string + "==>" + o);
        // Parsing runs before the null check, so it happens even when there is no callback.
        org.teleal.cling.support.c.a.b.d.f queue = org.teleal.cling.support.c.a.b.d.TotalQueueParser.a(o.toString());
       
      if(callback!=null)
         callback.onSuccess( queue);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
        Log.v("BrowseQueue","makeDlnaBrowseTotalQueue failure:" +error);
        if(callback!=null)
          callback.onFailure(new Exception( error));
    }
}
