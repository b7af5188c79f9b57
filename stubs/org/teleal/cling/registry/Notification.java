// Stand-in for the Cling UPnP library: tells every registry listener of one event.
package org.teleal.cling.registry;

import android.util.Log;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;

class Notification implements Runnable {
    static final int ADDED = 0;
    static final int UPDATED = 1;
    static final int REMOVED = 2;
    static final int LOCAL_REMOVED = 3;

    final Registry registry;
    final int kind;
    final Device device;
    final Exception exception;

    Notification(Registry registry, int kind, Device device, Exception exception) {
        this.registry = registry;
        this.kind = kind;
        this.device = device;
        this.exception = exception;
    }

    @Override
    public void run() {
        for (RegistryListener listener : registry.listeners) {
            try {
                switch (kind) {
                    case ADDED: listener.b(registry, (RemoteDevice) device); break;
                    case UPDATED: listener.a(registry, (RemoteDevice) device); break;
                    case REMOVED: listener.c(registry, (RemoteDevice) device); break;
                    default: listener.a(registry, (LocalDevice) device); break;
                }
            } catch (RuntimeException e) {
                Log.e("Registry", "Registry listener threw", e);
            }
        }
    }
}
