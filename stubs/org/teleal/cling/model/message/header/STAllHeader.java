// Stand-in for the Cling UPnP library's STAllHeader.
package org.teleal.cling.model.message.header;

public class STAllHeader extends UpnpHeader {
    @Override
    public String getString() {
        return "ssdp:all";
    }
}
