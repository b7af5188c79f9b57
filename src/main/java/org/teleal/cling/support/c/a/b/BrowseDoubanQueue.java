// The app maker's own PlayQueue code (vendor action BrowseQueue of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a.b;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Browses the Douban account queue (sign-in status and account).
 */
public abstract class BrowseDoubanQueue extends org.teleal.cling.controlpoint.ActionCallback {

    public BrowseDoubanQueue(Service service) {
        super(new ActionInvocation(service.b("BrowseQueue")));
        a().a("QueueName", "Douban");
    }

    /**
     * Hands the QueueContext output to a(name, value); an answer without it is a failure.
     */
    @Override
    public void a(ActionInvocation invocation) {
        Object value = invocation.b().get("QueueContext");
        if (value == null) {
            invocation.setFailure("No QueueContext in the answer");
            a(invocation, null, "Error: No QueueContext in the answer");
            return;
        }
        a("QueueContext", value);
    }

    public abstract void a(String name, Object value);

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "BrowseQueue failure: " + message);
    }
}
