/*
 * Receives the top-level nodes of a UPnP content directory browse. It runs ContainerFilter.check
 * on each node's container view and posts the nodes to the fragment's UI handler as a
 * RootListUpdater. The root container and service are kept separately from the browse arguments so
 * the updater can build a header node from them.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.DidlNode;

import java.util.ArrayList;

import org.taldarel.server.filter.ContainerFilter;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

class RootBrowseCallback extends org.teleal.cling.support.a.b.ContainerBrowse {

    final UpnpContentFragment fragment;
    final Service service;
    final Container container;

    RootBrowseCallback(UpnpContentFragment fragment, Service browseService, Container browseContainer,
                       Container rootContainer, Service rootService) {
        // The browse target and service go to super; rootContainer and rootService are used only
        // for the header node.
        super(browseService, browseContainer);
        this.fragment = fragment;
        this.container = rootContainer;
        this.service = rootService;
    }

    @Override
    public void a(ArrayList<DidlNode> items) {
        for (DidlNode node : items) {
            ContainerFilter.check(node.asContainer());
        }

        fragment.uiHandler.post(new RootListUpdater(this, items));
    }
}
