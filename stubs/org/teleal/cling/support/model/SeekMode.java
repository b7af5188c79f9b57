// Stand-in for the Cling UPnP library's SeekMode (the Unit of an AVTransport Seek).
package org.teleal.cling.support.model;

public enum SeekMode {
    REL_TIME
}
