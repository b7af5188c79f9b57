// Stand-in for the Cling UPnP library's RegistryListener (members under the obfuscated names the
// tree overrides). Called on the registry's notification thread, one event after another.
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

public interface RegistryListener {
    /** remoteDeviceAdded: a new device, description and SCPDs read. */
    void b(Registry registry, RemoteDevice device);

    /** remoteDeviceUpdated: the device answered a search again. */
    void a(Registry registry, RemoteDevice device);

    /** remoteDeviceDiscoveryFailed: the description was read but an SCPD could not be. */
    void a(Registry registry, RemoteDevice device, Exception ex);

    /** remoteDeviceRemoved: expired, or removed by the program. */
    void c(Registry registry, RemoteDevice device);

    /** localDeviceRemoved. */
    void a(Registry registry, LocalDevice device);
}
