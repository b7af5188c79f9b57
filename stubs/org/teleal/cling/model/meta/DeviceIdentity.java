// Stand-in for the Cling UPnP library's DeviceIdentity (and RemoteDeviceIdentity, whose text form
// carries the description URL).
package org.teleal.cling.model.meta;

import java.net.URL;

import org.teleal.cling.model.types.UDN;

public class DeviceIdentity {
    final UDN udn;
    final URL descriptorURL;

    public DeviceIdentity(UDN udn) {
        this(udn, null);
    }

    public DeviceIdentity(UDN udn, URL descriptorURL) {
        this.udn = udn;
        this.descriptorURL = descriptorURL;
    }

    /** getUdn. */
    public UDN a() {
        return udn;
    }

    public URL getDescriptorURL() {
        return descriptorURL;
    }

    @Override
    public String toString() {
        if (descriptorURL == null) return "(DeviceIdentity) UDN: " + udn;
        return "(RemoteDeviceIdentity) UDN: " + udn + ", Descriptor: " + descriptorURL;
    }
}
