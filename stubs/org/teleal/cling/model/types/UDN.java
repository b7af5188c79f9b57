// Stand-in for the Cling UPnP library's UDN (unique device name, "uuid:...").
package org.teleal.cling.model.types;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class UDN {
    final String id;

    public UDN(String id) {
        this.id = id.startsWith("uuid:") ? id.substring(5) : id;
    }

    /** A name that stays the same for the same salt on this machine. */
    public static UDN uniqueSystemIdentifier(String salt) {
        String host = System.getProperty("user.name", "") + System.getProperty("os.name", "");
        return new UDN(UUID.nameUUIDFromBytes((salt + host).getBytes(StandardCharsets.UTF_8)).toString());
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof UDN && id.equals(((UDN) o).id);
    }

    @Override
    public int hashCode() {
        return id.hashCode();
    }

    @Override
    public String toString() {
        return "uuid:" + id;
    }
}
