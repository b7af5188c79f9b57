// Stand-in for the Cling UPnP library's ServiceId.
package org.teleal.cling.model.types;

public class ServiceId {
    final String id;

    public ServiceId(String id) {
        this.id = id;
    }

    /** valueOf: a full service id such as urn:wiimu-com:serviceId:PlayQueue. */
    public static ServiceId a(String id) {
        return new ServiceId(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ServiceId && id.equals(((ServiceId) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return id;
    }
}
