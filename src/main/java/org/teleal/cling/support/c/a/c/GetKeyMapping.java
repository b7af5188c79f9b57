// The app maker's own PlayQueue code (vendor action GetKeyMapping of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a.c;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * The answer's QueueContext output holds the KeyMapping XML (KeyMappingXml).
 */
public class GetKeyMapping extends org.teleal.cling.controlpoint.ActionCallback {

    public GetKeyMapping(Service service) {
        super(new ActionInvocation(service.b("GetKeyMapping")));
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.i("PlayQueue", "GetKeyMapping success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "GetKeyMapping failure: " + message);
    }
}
