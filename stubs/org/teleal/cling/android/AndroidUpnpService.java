// Stand-in for the Cling UPnP library's AndroidUpnpService (members under the obfuscated names
// the tree calls): what the bound AndroidUpnpServiceImpl hands its clients.
package org.teleal.cling.android;

import org.teleal.cling.controlpoint.ControlPoint;
import org.teleal.cling.registry.Registry;

public interface AndroidUpnpService {
    /** getRegistry. */
    Registry a();

    /** getControlPoint. */
    ControlPoint b();
}
