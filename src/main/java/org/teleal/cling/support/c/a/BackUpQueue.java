// The app maker's own PlayQueue code (vendor action BackUpQueue of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * Asks the speaker to store the PlayList XML in queueContext, such as the text PresetPlayList
 * builds for a preset; success and failure are only logged.
 */
public class BackUpQueue extends org.teleal.cling.controlpoint.ActionCallback {

    public BackUpQueue(Service service, String queueContext) {
        super(new ActionInvocation(service.b("BackUpQueue")));
        // The whole PlayList travels as this one string argument.
        a().a("QueueContext", queueContext);
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "BackUpQueue success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "BackUpQueue failure: " + message);
    }
}
