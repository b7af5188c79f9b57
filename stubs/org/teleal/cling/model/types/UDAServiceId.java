// Stand-in for the Cling UPnP library's UDAServiceId.
package org.teleal.cling.model.types;

public class UDAServiceId extends ServiceId {
    /** A standard service id: urn:upnp-org:serviceId:{id}. */
    public UDAServiceId(String id) {
        super("urn:upnp-org:serviceId:" + id);
    }
}
