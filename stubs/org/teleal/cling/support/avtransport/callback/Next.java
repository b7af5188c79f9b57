// Stand-in for the Cling UPnP library's AVTransport Next callback (members under the obfuscated
// names the tree calls).
package org.teleal.cling.support.avtransport.callback;

import android.util.Log;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class Next extends ActionCallback {

    public Next(Service service) {
        super(new ActionInvocation(service.b("Next")));
        a().a("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    /** success. */
    @Override
    public void a(ActionInvocation invocation) {
        Log.d("AVTransport", "Next done");
    }
}
