// Stand-in for the Cling UPnP library's ServiceId (obfuscated name w, as the tree calls it).
package org.teleal.cling.model.types;

public class w {
    final String id;

    public w(String id) {
        this.id = id;
    }

    /** valueOf: a full service id such as urn:wiimu-com:serviceId:PlayQueue. */
    public static w a(String id) {
        return new w(id);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof w && id.equals(((w) o).id);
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
