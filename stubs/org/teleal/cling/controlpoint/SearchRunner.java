// Stand-in for the Cling UPnP library: sends one M-SEARCH.
package org.teleal.cling.controlpoint;

import org.teleal.cling.transport.SsdpClient;

class SearchRunner implements Runnable {
    final SsdpClient ssdp;
    final String searchTarget;

    SearchRunner(SsdpClient ssdp, String searchTarget) {
        this.ssdp = ssdp;
        this.searchTarget = searchTarget;
    }

    @Override
    public void run() {
        ssdp.search(searchTarget);
    }
}
