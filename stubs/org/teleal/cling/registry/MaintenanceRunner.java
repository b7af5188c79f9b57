// Stand-in for the Cling UPnP library: drops the devices whose announcement ran out.
package org.teleal.cling.registry;

class MaintenanceRunner implements Runnable {
    final Registry registry;

    MaintenanceRunner(Registry registry) {
        this.registry = registry;
    }

    @Override
    public void run() {
        registry.removeExpired();
    }
}
