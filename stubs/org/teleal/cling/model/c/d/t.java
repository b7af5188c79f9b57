// Stand-in for the Cling UPnP library's STAllHeader (obfuscated name t, as the tree calls it).
package org.teleal.cling.model.c.d;

public class t extends UpnpHeader {
    @Override
    public String getString() {
        return "ssdp:all";
    }
}
