// The app maker's own PlayQueue code (vendor action ReplaceQueue of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;

/**
 * Replaces the tracks of the stored queue that queueContext names.
 */
public class ReplaceQueue extends org.teleal.cling.controlpoint.ActionCallback {

    public ReplaceQueue(Service service, String queueContext) {
        super(new ActionInvocation(service.b("ReplaceQueue")));
        a().a("QueueContext", queueContext);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "ReplaceQueue success");
    }

    @Override
    public void a(ActionInvocation invocation, org.teleal.cling.model.message.UpnpResponse response, String message) {
        Log.i("PlayQueue", "ReplaceQueue failure: " + message);
    }
}
