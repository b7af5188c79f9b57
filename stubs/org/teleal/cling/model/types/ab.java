// Stand-in for the Cling UPnP library's UDAServiceId (obfuscated name ab, as the tree calls it).
package org.teleal.cling.model.types;

public class ab extends w {
    /** A standard service id: urn:upnp-org:serviceId:{id}. */
    public ab(String id) {
        super("urn:upnp-org:serviceId:" + id);
    }
}
