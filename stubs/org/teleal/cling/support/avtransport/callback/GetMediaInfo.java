// Stand-in for the Cling UPnP library's AVTransport GetMediaInfo callback (members under the obfuscated
// names the tree calls): success hands the outputs on as a MediaInfo.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.MediaInfo;

public abstract class GetMediaInfo extends ActionCallback {

    public GetMediaInfo(Service service) {
        super(new ActionInvocation(service.b("GetMediaInfo")));
        a().a("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    /** success. */
    @Override
    public void a(ActionInvocation invocation) {
        a(invocation, new MediaInfo(invocation.b()));
    }

    /** received. */
    public abstract void a(ActionInvocation invocation, MediaInfo info);
}
