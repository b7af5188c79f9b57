// Stand-in for the Cling UPnP library's StateVariableValue (obfuscated name e, as the tree calls it).
package org.teleal.cling.model.f;

public class e {
    final String name;
    final Object value;

    public e(String name, Object value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /** getValue. */
    public Object b() {
        return value;
    }

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
