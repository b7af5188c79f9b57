/*
 * Runs the AppendTracksInQueue action on a service with an XML payload and records its outcome
 * under tag PlayQueue. Each override first defers to the superclass and then logs success or
 * failure, with no callback to tell the caller.
 */
package com.galsaza.service;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.c.a.AppendTracksInQueue;

class AppendTracksAction  extends AppendTracksInQueue {
final UpnpPlayController owner;



AppendTracksAction(UpnpPlayController o, Service service, String xml)
{
    super( service,  xml);
    owner = o;
    
}
    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response) {
        super.a(response);
        
        Log.i("PlayQueue","AppendTracksInQueue Action Success");
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation response, UpnpResponse operation, String error) {
       super.a(response, operation, error);
        
        Log.i("PlayQueue","AppendTracksInQueue  Action Failed");
    }

 
}
