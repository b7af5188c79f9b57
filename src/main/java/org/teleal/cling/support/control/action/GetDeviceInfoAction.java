/*
 * Builds the invocation for the service's "GetControlDeviceInfo" action with an InstanceID
 * argument. The class stays abstract, so subclasses supply the callback handling.
 */
package org.teleal.cling.support.control.action;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;

public abstract class GetDeviceInfoAction extends ActionCallback {
    private static Logger logger = Logger.getLogger(GetDeviceInfoAction.class.getName());

    public GetDeviceInfoAction(Service service) {
        // Without an explicit instance, the request targets instance 0.
        this(new UnsignedIntegerFourBytes(0L), service);
    }

    public GetDeviceInfoAction(UnsignedIntegerFourBytes instanceId, Service service) {
        super(new ActionInvocation(service.b("GetControlDeviceInfo")));
        // instanceId example 0
        a().a("InstanceID", instanceId);
    }
}
