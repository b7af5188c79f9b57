// Stand-in for the Cling UPnP library's UnsignedIntegerFourBytes.
package org.teleal.cling.model.types;

public class UnsignedIntegerFourBytes {
    final long value;

    public UnsignedIntegerFourBytes(long value) {
        if (value < 0 || value > 0xFFFFFFFFL) throw new NumberFormatException("Value out of range: " + value);
        this.value = value;
    }

    /** getValue. */
    public Long b() {
        return value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
