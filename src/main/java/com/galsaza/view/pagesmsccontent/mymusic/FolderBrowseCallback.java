/*
 * Filters the children returned for a MusicDetailFragment browse and posts the kept nodes to the
 * fragment's UI handler as a FolderListUpdater. Plain items always pass, and containers go through
 * ContainerFilter. The three-argument override also shows the fragment's content again, undoing
 * the setContentShown(false) that browseContainer makes before the browse starts.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.DidlNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.taldarel.server.filter.ContainerFilter;
import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

class FolderBrowseCallback extends org.teleal.cling.support.a.b.ContainerBrowse {

    final MusicDetailFragment fragment;


    FolderBrowseCallback(MusicDetailFragment fragment, Service service, Container container) {
        super(service, container);
        this.fragment = fragment;
    }

    @Override
    public void a(ArrayList<DidlNode> items) {
        // Kept nodes go into a new list, so the received list is left unchanged.
        List items2 = new ArrayList();
        Iterator iterator = items.iterator();

        // Keep plain items; containers only if allowed or neither excluded nor hidden.
        while (iterator.hasNext()) {
            DidlNode didlNode = (DidlNode) iterator.next();

            if (didlNode.getIsContainer()) {
                Container container = didlNode.asContainer();
                // A container node whose asContainer is null is dropped. For example, a container
                // that is not allowed and not excluded but is hidden fails both tests and is
                // skipped, while one that is neither excluded nor hidden is kept.
                if (container != null) {
                    if (ContainerFilter.isAllowed(container)) {
                        items2.add(didlNode);
                    } else if (!ContainerFilter.isExcluded(container) && !ContainerFilter.isHidden(container)) {
                        items2.add(didlNode);
                    }
                }
            } else {
                items2.add(didlNode);
            }
        }

        fragment.uiHandler.post(new FolderListUpdater(this, items2));
    }

    @Override
    public void a(ActionInvocation operation, UpnpResponse response, String message) {
        // super runs first, and then the content is shown so the view is not left in the hidden
        // state.
        super.a(operation, response, message);
        fragment.setContentShown(true);
    }
}
