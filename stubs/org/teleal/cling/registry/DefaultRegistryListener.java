// Stand-in for the Cling UPnP library's DefaultRegistryListener: a RegistryListener that
// ignores every event.
package org.teleal.cling.registry;

import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

/**
 * Every method is empty here, unlike Cling's DefaultRegistryListener, which passes an added or
 * removed remote device on to its own deviceAdded or deviceRemoved method.
 */
public class DefaultRegistryListener implements RegistryListener {
    @Override
    public void b(Registry registry, RemoteDevice device) {
    }

    @Override
    public void a(Registry registry, RemoteDevice device) {
    }

    @Override
    public void a(Registry registry, RemoteDevice device, Exception ex) {
    }

    @Override
    public void c(Registry registry, RemoteDevice device) {
    }

    @Override
    public void a(Registry registry, LocalDevice device) {
    }
}
