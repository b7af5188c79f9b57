// Stand-in for the Cling UPnP library: ends the subscriptions of a device the registry dropped.
package org.teleal.cling.controlpoint;

import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.registry.Registry;

class DeviceRemovalListener extends org.teleal.cling.registry.DefaultRegistryListener {
    final ControlPoint controlPoint;

    DeviceRemovalListener(ControlPoint controlPoint) {
        this.controlPoint = controlPoint;
    }

    @Override
    public void c(Registry registry, RemoteDevice device) {
        controlPoint.deviceRemoved(device);
    }
}
