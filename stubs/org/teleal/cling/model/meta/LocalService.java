// Stand-in for the Cling UPnP library's LocalService: a service this program implements itself.
package org.teleal.cling.model.meta;

import org.teleal.cling.model.DefaultServiceManager;
import org.teleal.cling.model.types.ServiceId;

public class LocalService extends Service {
    final Class<?> implementation;
    DefaultServiceManager manager;

    public LocalService(String serviceType, ServiceId serviceId, Class<?> implementation) {
        super(serviceType, serviceId);
        this.implementation = implementation;
    }

    public Class<?> getImplementation() {
        return implementation;
    }

    /**
     * This stub lets a later call replace the manager, unlike Cling, whose setManager throws
     * IllegalStateException once a manager is set.
     */
    public void setManager(DefaultServiceManager manager) {
        this.manager = manager;
    }

    public DefaultServiceManager getManager() {
        return manager;
    }
}
