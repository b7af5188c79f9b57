// Stand-in for the Cling UPnP library's AVTransport GetPositionInfo callback (members under the obfuscated
// names the tree calls): success hands the outputs on as a PositionInfo.
package org.teleal.cling.support.avtransport.callback;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.support.model.PositionInfo;

public abstract class GetPositionInfo extends ActionCallback {

    public GetPositionInfo(Service service) {
        super(new ActionInvocation(service.b("GetPositionInfo")));
        a().a("InstanceID", new UnsignedIntegerFourBytes(0));
    }

    /** success. */
    @Override
    public void a(ActionInvocation invocation) {
        a(invocation, new PositionInfo(invocation.b()));
    }

    /** received. */
    public abstract void a(ActionInvocation invocation, PositionInfo info);
}
