/*
 * Builds the invocation for the service's "SetChannel" action, sending an instance, a channel name
 * and the wanted channel number. Success only logs, and the class stays abstract for subclasses to
 * finish.
 */
package org.teleal.cling.support.control.action;

import java.util.logging.Logger;

import org.teleal.cling.controlpoint.ActionCallback;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.model.types.UnsignedIntegerFourBytes;
import org.teleal.cling.model.types.UnsignedIntegerTwoBytes;
import org.teleal.cling.support.model.Channel;

public abstract class SetChannelAction extends ActionCallback {
    private static Logger logger = Logger.getLogger(SetChannelAction.class.getName());

    public SetChannelAction(Service service, int desiredChannel) {
        // Without an explicit instance, the request targets instance 0.
        this(new UnsignedIntegerFourBytes(0L), service, desiredChannel);
    }

    public SetChannelAction(UnsignedIntegerFourBytes instanceId, Service service, int desiredChannel) {
        super(new ActionInvocation(service.b("SetChannel")));
        // instanceId example 0
        a().a("InstanceID", instanceId);
        // channel example "Master"
        a().a("Channel", Channel.Master.toString());
        // The number is sent as an unsigned two-byte value, so it must lie between 0 and 65535.
        a().a("DesiredChannel", new UnsignedIntegerTwoBytes(desiredChannel));
    }

    /**
     * Success is logged only at FINE level.
     */
    @Override
    public void a(ActionInvocation invocation) {
        logger.fine("Executed successfully");
    }
}
