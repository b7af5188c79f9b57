// Stand-in for the Cling UPnP library's AVTransport Pause callback (members under the obfuscated
// names the tree calls).
package org.teleal.cling.support.avtransport.callback;

import android.util.Log;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class Pause extends ActionCallback {

    public Pause(Service service) {
        super(new ActionInvocation(service.b("Pause")));
        a().a("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    /** success. */
    @Override
    public void a(ActionInvocation invocation) {
        Log.d("AVTransport", "Pause done");
    }
}
