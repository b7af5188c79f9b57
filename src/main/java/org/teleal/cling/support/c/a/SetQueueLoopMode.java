// The app maker's own PlayQueue code (vendor action SetQueueLoopMode of urn:wiimu-com:serviceId:PlayQueue).
package org.teleal.cling.support.c.a;

import android.util.Log;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;

/**
 * loopMode: 0 list loop, 1 single loop, 2 shuffle.
 */
public class SetQueueLoopMode extends org.teleal.cling.controlpoint.ActionCallback {

    /**
     * loopMode is sent unchecked, so values outside the three modes listed above go to the speaker
     * as they are.
     */
    public SetQueueLoopMode(Service service, int loopMode) {
        super(new ActionInvocation(service.b("SetQueueLoopMode")));
        a().a("LoopMode", loopMode);
    }

    @Override
    public void a(ActionInvocation invocation) {
        // The success path only logs; the new mode is not read back.
        Log.i("PlayQueue", "SetQueueLoopMode success");
    }

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        Log.i("PlayQueue", "SetQueueLoopMode failure: " + message);
    }
}
