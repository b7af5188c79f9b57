// The app maker's own PlayQueue code (vendor action PlayQueueWithIndex of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

/**
 * Starts playing the named queue at a given position; the outcome is only logged.
 */
public class PlayQueueWithIndex extends org.teleal.cling.controlpoint.ActionCallback {

    /**
     * The index is an unsigned four-byte value, so a negative position cannot be expressed; the
     * caller builds it before calling.
     */
    public PlayQueueWithIndex(Service service, String queueName, UnsignedIntegerFourBytes index) {
        super(new ActionInvocation(service.b("PlayQueueWithIndex")));
        a().a("QueueName", queueName);
        a().a("Index", index);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "PlayQueueWithIndex success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "PlayQueueWithIndex failure: " + message);
    }
}
