// Stand-in for the Cling UPnP library: reads the description of a newly answered device.
package org.teleal.cling.registry;

import java.net.URL;

class DiscoveryRunner implements Runnable {
    final Registry registry;
    final String udn;
    final URL location;
    final int maxAge;

    DiscoveryRunner(Registry registry, String udn, URL location, int maxAge) {
        this.registry = registry;
        this.udn = udn;
        this.location = location;
        this.maxAge = maxAge;
    }

    @Override
    public void run() {
        registry.discover(udn, location, maxAge);
    }
}
