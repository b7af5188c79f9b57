// Stand-in for the Cling UPnP library's ValidationException (obfuscated name m, as the tree calls it).
package org.teleal.cling.model;

public class m extends Exception {
    public m(String message) {
        super(message);
    }
}
