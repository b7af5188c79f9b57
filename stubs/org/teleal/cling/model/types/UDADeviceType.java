// Stand-in for the Cling UPnP library's UDADeviceType.
package org.teleal.cling.model.types;

public class UDADeviceType extends DeviceType {
    public UDADeviceType(String type, int version) {
        super("urn:schemas-upnp-org:device:" + type + ":" + version);
    }
}
