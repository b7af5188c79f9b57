// Stand-in for the Cling UPnP library's RootDeviceHeader (obfuscated name f, as the tree calls it).
package org.teleal.cling.model.c.d;

public class f extends UpnpHeader {
    @Override
    public String getString() {
        return "upnp:rootdevice";
    }
}
