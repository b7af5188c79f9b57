/*
 * Handles taps in the UPnP content fragment's list, where each level's children are browsed on
 * demand and cached. A tapped header entry brings back a cached list. A tapped container starts a
 * ContainerBrowseCallback browse whose updater puts that container at the top of the new list. A
 * tapped plain item only shows a message built from its title.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DidlNode;

import java.util.List;

import org.teleal.cling.android.AndroidUpnpService;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.container.Container;

class MusicItemClickListener implements android.widget.AdapterView.OnItemClickListener {

    final UpnpContentFragment fragment;

    MusicItemClickListener(UpnpContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {

        DidlNode item = fragment.deviceAdapter.getItem(position);
        Container currentContainer = item.getContainer();

        // A non-null container marks the header entry that ContainerListUpdater placed at index 0
        // after the setContainer call below; the cached list is looked up by the value of b.
        if (currentContainer != null) {
            WAApplication.instance.showMessage(fragment.getActivity(), true,
                    "返回到上层的Container :pid=" + currentContainer.b());

            List<DidlNode> cachedItems = fragment.childrenCache.get(currentContainer
                    .b());
            // Clearing the container makes this node act as an ordinary container again on its
            // next tap.
            item.setContainer(null);

            fragment.deviceAdapter.clear();
            fragment.deviceAdapter.addAll(cachedItems);
            fragment.deviceAdapter.notifyDataSetChanged();

        } else if (item.getIsContainer()) {

            Container eachContainer = item.asContainer();
            // "0" is the key RootListUpdater uses for the root list, so a root container only
            // shows a message and is not browsed.
            if (eachContainer.a().equals("0")) {
                WAApplication.instance.showMessage(fragment.getActivity(),
                        true, "RootID" + "0");
                return;
            }

            // Set before the browse so that, once ContainerListUpdater shows this item at the top
            // of the list, a tap on it takes the first branch.
            item.setContainer(eachContainer);
            AndroidUpnpService upnpService = WAApplication.instance.upnpService;
            if (upnpService != null) {
                Service service = item.getService();
                // The same container is passed as both the browse target and the source of the
                // cache key.
                upnpService
                        .b()
                        .a(new ContainerBrowseCallback(this, service,
                                eachContainer, item, eachContainer));
            }

        } else {
            String title = item.asItem().g().a();
            WAApplication.instance.showMessage(fragment.getActivity(), true,
                    "??" + title);
        }
    }
}
