// The app maker's own AVTransport action GetInfoEx: the player's whole state in one answer.
package org.teleal.cling.support.avtransport.callback;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetInfoEx extends org.teleal.cling.controlpoint.ActionCallback {

    public GetInfoEx(Service service) {
        super(new ActionInvocation(service.b("GetInfoEx")));
        a().a("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    @Override
    public void a(ActionInvocation invocation) {
        Log.d("AVTransport", "GetInfoEx done");
    }
}
