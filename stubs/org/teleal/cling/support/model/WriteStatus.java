// Stand-in for the Cling UPnP library's WriteStatus (of a DIDL object).
package org.teleal.cling.support.model;

public enum WriteStatus {
    NOT_WRITABLE
}
