// Stand-in for the Cling UPnP library's PersonWithRole (a DIDL artist and its role).
package org.teleal.cling.support.model;

public class PersonWithRole {
    final String name;
    final String role;

    public PersonWithRole(String name, String role) {
        this.name = name;
        this.role = role;
    }

    public String getName() {
        return name;
    }

    public String getRole() {
        return role;
    }
}
