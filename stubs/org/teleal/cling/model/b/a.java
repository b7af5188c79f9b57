// Stand-in for the Cling UPnP library's CancelReason (obfuscated name a, as the tree calls it).
package org.teleal.cling.model.b;

public enum a {
    RENEWAL_FAILED,
    DEVICE_WAS_REMOVED
}
