// The app maker's own PlayQueue code (vendor action DeleteQueue of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Deletes a stored queue by name; unlike the builders of queues, it takes a plain name rather than
 * PlayList XML, and it only logs the outcome.
 */
public class DeleteQueue extends org.teleal.cling.controlpoint.ActionCallback {

    public DeleteQueue(Service service, String queueName) {
        super(new org.teleal.cling.model.action.ActionInvocation(service.b("DeleteQueue")));
        // The name goes out as given; an unknown name shows up only as a failure message in the
        // log.
        a().a("QueueName", queueName);
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation invocation) {
        Log.i("PlayQueue", "DeleteQueue success");
    }

    @Override
    public void a(org.teleal.cling.model.action.ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "DeleteQueue failure: " + message);
    }
}
