// Stand-in for the Cling UPnP library's UDAServiceType.
package org.teleal.cling.model.types;

public class UDAServiceType {
    final String type;

    /** A standard service type by name, such as AVTransport; any version matches. */
    public UDAServiceType(String type) {
        this.type = type;
    }

    /** True for urn:schemas-upnp-org:service:{type}:{any version}. */
    public boolean matches(String serviceType) {
        if (serviceType == null) return false;
        String[] parts = serviceType.split(":");
        return parts.length >= 4 && parts[1].equals("schemas-upnp-org") && parts[2].equals("service") && parts[3].equals(type);
    }

    @Override
    public String toString() {
        return "urn:schemas-upnp-org:service:" + type;
    }
}
