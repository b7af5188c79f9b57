/*
 * Builds the invocation for the service's "SetVolume" action with an instance, a channel and the
 * wanted volume. Success only logs, and the class stays abstract for subclasses to complete.
 */
package org.teleal.cling.support.control.action;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.types.UnsignedIntegerTwoBytes;
import org.teleal.cling.support.model.Channel;

public abstract class SetVolumeAction extends ActionCallback {
    private static Logger logger = Logger.getLogger(SetVolumeAction.class.getName());

    public SetVolumeAction(Service service, long desiredVolume) {
        // Without an explicit instance, the request targets instance 0.
        this(new UnsignedIntegerFourBytes(0L), service, desiredVolume);
    }

    public SetVolumeAction(UnsignedIntegerFourBytes instanceId, Service service, long desiredVolume) {
        super(new ActionInvocation(service.b("SetVolume")));
        // instanceId example 0
        a().a("InstanceID", instanceId);
        // The channel is always Single and cannot be chosen by the caller.
        a().a("Channel", Channel.Single.toString());
        // The long is sent as an unsigned two-byte value, so the volume must lie between 0 and
        // 65535.
        a().a("DesiredVolume", new UnsignedIntegerTwoBytes(desiredVolume));
    }

    @Override
    public void a(ActionInvocation invocation) {
        logger.fine("Executed successfully");
    }
}
