// The app maker's own PlayQueue code (vendor action GetQueueIndex of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Asks for the index of the named queue, but the success path reads no output values and only
 * logs, so the index is not handed to any caller here.
 */
public class GetQueueIndex extends org.teleal.cling.controlpoint.ActionCallback {

    public GetQueueIndex(Service service, String queueName) {
        super(new ActionInvocation(service.b("GetQueueIndex")));
        // The queue is named by a plain string, for example "CurrentQueue" as used by BrowseQueue.
        a().a("QueueName", queueName);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "GetQueueIndex success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "GetQueueIndex failure: " + message);
    }
}
