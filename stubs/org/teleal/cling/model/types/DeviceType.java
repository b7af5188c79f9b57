// Stand-in for the Cling UPnP library's DeviceType: the device type string of a description.
package org.teleal.cling.model.types;

public class DeviceType {
    final String type;

    public DeviceType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return type;
    }
}
