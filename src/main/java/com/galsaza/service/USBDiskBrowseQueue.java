/*
 * Runs BrowseUsbDiskQueue on a service and hands the result to a BrowseCallback. The value's
 * string form goes through QueueParser.a to onSuccess. A failure is logged under tag BrowseQueue
 * and reported as an IllegalStateException.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.BrowseUsbDiskQueue;

class USBDiskBrowseQueue extends BrowseUsbDiskQueue {
  final UpnpPlayController owner;
final BrowseCallback   callback;


USBDiskBrowseQueue(UpnpPlayController o, Service service,  BrowseCallback callback)
{
    super( service);
    owner = o;
    this.callback = callback;
  
}
    @Override
    public void a(String string, Object o) {
      Log.v("BrowseQueue", string + "==>" + o);
      if( callback!=null)
         callback.onSuccess( org.teleal.cling.support.c.a.b.a.QueueParser.a(o.toString()));
        
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
        Log.v("BrowseQueue","makeDlnaBrowseUSBDiskQueue failure:" +error);
        // Unlike the other browse classes, this message carries both the response operation and
        // the error text, joined by " ,".
        if(callback!=null)
          callback.onFailure(new IllegalStateException("browseUSBDiskQueue failed:" + operation +" ," + error));
    }
}
