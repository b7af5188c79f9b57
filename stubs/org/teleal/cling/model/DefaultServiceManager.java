// Stand-in for the Cling UPnP library's DefaultServiceManager: creates the implementation of a
// local service on first use.
package org.teleal.cling.model;

import org.teleal.cling.model.meta.LocalService;

public class DefaultServiceManager {
    final LocalService service;
    final Class<?> serviceClass;
    Object implementation;

    public DefaultServiceManager(LocalService service, Class<?> serviceClass) {
        this.service = service;
        this.serviceClass = serviceClass;
    }

    public LocalService getService() {
        return service;
    }

    public synchronized Object getImplementation() throws Exception {
        if (implementation == null) implementation = serviceClass.getDeclaredConstructor().newInstance();
        return implementation;
    }
}
