// Stand-in for the Cling UPnP library's AVTransport Seek callback (members under the obfuscated
// names the tree calls).
package org.teleal.cling.support.avtransport.callback;

import android.util.Log;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.SeekMode;

public abstract class Seek extends ActionCallback {

    public Seek(Service service, SeekMode mode, String target) {
        super(new ActionInvocation(service.b("Seek")));
        a().a("InstanceID", new UnsignedIntegerFourBytes(0));
        a().a("Unit", mode.name());
        a().a("Target", target);
    }

    /** success. */
    @Override
    public void a(ActionInvocation invocation) {
        Log.d("AVTransport", "Seek done");
    }
}
