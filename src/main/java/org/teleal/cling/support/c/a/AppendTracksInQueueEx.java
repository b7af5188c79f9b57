// The app maker's own PlayQueue code (vendor action AppendTracksInQueueEx of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Inserts the tracks of queueContext so that the first gets position currentIndex + offset.
 */
public class AppendTracksInQueueEx extends org.teleal.cling.controlpoint.ActionCallback {

    public AppendTracksInQueueEx(Service service, String queueContext, int currentIndex, int offset) {
        super(new ActionInvocation(service.b("AppendTracksInQueueEx")));
        a().a("QueueContext", queueContext);
        a().a("CurrentIndex", currentIndex);
        a().a("Offset", offset);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "AppendTracksInQueueEx success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "AppendTracksInQueueEx failure: " + message);
    }
}
