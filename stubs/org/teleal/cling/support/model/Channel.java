// Stand-in for the Cling UPnP library's Channel (the Channel of a RenderingControl call).
package org.teleal.cling.support.model;

public enum Channel {
    Master,
    Single
}
