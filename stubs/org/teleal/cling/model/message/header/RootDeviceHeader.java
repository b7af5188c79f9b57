// Stand-in for the Cling UPnP library's RootDeviceHeader.
package org.teleal.cling.model.message.header;

public class RootDeviceHeader extends UpnpHeader {
    @Override
    public String getString() {
        return "upnp:rootdevice";
    }
}
