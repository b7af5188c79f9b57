// Stand-in for the Cling UPnP library's UnsignedIntegerTwoBytes.
package org.teleal.cling.model.types;

public class UnsignedIntegerTwoBytes {
    final long value;

    public UnsignedIntegerTwoBytes(long value) {
        if (value < 0 || value > 0xFFFFL) throw new NumberFormatException("Value out of range: " + value);
        this.value = value;
    }

    @Override
    public String toString() {
        return Long.toString(value);
    }
}
