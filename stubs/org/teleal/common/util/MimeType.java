// Stand-in for the teleal common library's MimeType (served by no registry).
package org.teleal.common.util;

public class MimeType {
    final String type;
    final String subtype;

    public MimeType(String type, String subtype) {
        this.type = type;
        this.subtype = subtype;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    @Override
    public String toString() {
        return type + "/" + subtype;
    }
}
