// Stand-in for the Cling UPnP library's UpnpHeader: the search target of an M-SEARCH.
package org.teleal.cling.model.message.header;

public abstract class UpnpHeader {
    /** The ST header's value. */
    public abstract String getString();
}
