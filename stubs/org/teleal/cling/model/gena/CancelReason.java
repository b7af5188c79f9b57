// Stand-in for the Cling UPnP library's CancelReason.
package org.teleal.cling.model.gena;

public enum CancelReason {
    RENEWAL_FAILED,
    DEVICE_WAS_REMOVED
}
