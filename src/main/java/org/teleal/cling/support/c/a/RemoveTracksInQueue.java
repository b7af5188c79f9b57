// The app maker's own PlayQueue code (vendor action RemoveTracksInQueue of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Removes the tracks from RangeStart to RangeEnd of the named queue and logs the outcome.
 */
public class RemoveTracksInQueue extends org.teleal.cling.controlpoint.ActionCallback {

    public RemoveTracksInQueue(Service service, String queueName, int rangeStart, int rangeEnd) {
        super(new ActionInvocation(service.b("RemoveTracksInQueue")));
        a().a("QueueName", queueName);
        // Both bounds are sent as given; nothing here checks that they are in order or within the
        // queue.
        a().a("RangeStart", rangeStart);
        a().a("RangeEnd", rangeEnd);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "RemoveTracksInQueue success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "RemoveTracksInQueue failure: " + message);
    }
}
