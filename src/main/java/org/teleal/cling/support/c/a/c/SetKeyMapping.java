// The app maker's own PlayQueue code (vendor action SetKeyMapping of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a.c;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

public class SetKeyMapping extends org.teleal.cling.controlpoint.ActionCallback {

    /**
     * queueContext is the whole KeyList XML, such as KeyMappingXml.a(List) builds; it goes in as
     * the single QueueContext argument.
     */
    public SetKeyMapping(Service service, String queueContext) {
        super(new ActionInvocation(service.b("SetKeyMapping")));
        a().a("QueueContext", queueContext);
    }

    @Override
    public void a(ActionInvocation invocation) {
        // Only logs, on success and on failure; nothing is read back from the speaker after the
        // write.
        Log.i("PlayQueue", "SetKeyMapping success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "SetKeyMapping failure: " + message);
    }
}
