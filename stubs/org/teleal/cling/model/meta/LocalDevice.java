// Stand-in for the Cling UPnP library's LocalDevice: a device this program implements itself.
package org.teleal.cling.model.meta;

import org.teleal.cling.model.types.UDADeviceType;

public class LocalDevice extends Device {
    public LocalDevice(DeviceIdentity identity, UDADeviceType type, DeviceDetails details, LocalService service) {
        super(identity, type, details);
        addService(service);
    }
}
