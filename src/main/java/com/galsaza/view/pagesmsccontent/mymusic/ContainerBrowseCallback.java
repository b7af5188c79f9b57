/*
 * Receives the child nodes of a container opened in the UPnP content list. It runs
 * ContainerFilter.check on each node's container view and posts the list to the fragment's UI
 * handler as a ContainerListUpdater. The listener, the clicked item and the container are kept so
 * the updater can reach the fragment, put the item at the top of the list and build the cache key.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.DidlNode;

import java.util.ArrayList;

import org.taldarel.server.filter.ContainerFilter;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

class ContainerBrowseCallback extends org.teleal.cling.support.a.b.ContainerBrowse {

    final MusicItemClickListener listener;
    final Container container;
    final DidlNode item;

    ContainerBrowseCallback(MusicItemClickListener listener, Service service, Container browseContainer,
                            DidlNode item, Container container) {
        super(service, browseContainer);
        this.listener = listener;
        this.item = item;
        this.container = container;
    }

    @Override
    public void a(ArrayList<DidlNode> items) {
        for (DidlNode node : items) {
            ContainerFilter.check(node.asContainer());
        }

        // Posting moves all adapter changes onto the handler's thread; this method does nothing
        // more with the list after the filter pass.
        listener.fragment.uiHandler.post(new ContainerListUpdater(this, items));
    }
}
