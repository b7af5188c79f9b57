// The app maker's own PlayQueue code (vendor action AppendTracksInQueue of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Adds the tracks in queueContext, the PlayList XML that QueueXml builds, to a queue; both
 * outcomes are only logged under the PlayQueue tag, so a caller gets no result back from this
 * class.
 */
public class AppendTracksInQueue extends org.teleal.cling.controlpoint.ActionCallback {

    public AppendTracksInQueue(Service service, String queueContext) {
        super(new ActionInvocation(service.b("AppendTracksInQueue")));
        // queueContext is sent unchanged, so it must already be the complete PlayList text.
        a().a("QueueContext", queueContext);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "AppendTracksInQueue success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "AppendTracksInQueue failure: " + message);
    }
}
