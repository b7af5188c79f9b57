/*
 * Widens an int to a long with its sign kept, so -1 gives -1L.
 */
package com.galsaza.utils.convert;

public class IntConverter {
    public IntConverter() {
        super();
    }

    public static long toLong(int v) {
        return (0 | v & ~(long) 0);
    }
}
