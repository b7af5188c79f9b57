package org.taldarel.server;

import java.util.ArrayList;
import java.util.List;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;

/**
 * The ContentDirectory of the phone's media server: browses the ObjectRegistry.
 */
public class ContentDirectoryService {

	/**
	 * BrowseDirectChildren: the containers, then the items, of that container; empty for an unknown
	 * id or an item.
	 */
	public List<DIDLObject> browse(String objectId) {
		List<DIDLObject> children = new ArrayList<DIDLObject>();
		ItemHolder holder = ObjectRegistry.get(objectId);
		Container container = holder == null ? null : holder.getItem();
		if (container != null) {
			children.addAll(container.getContainers());
			children.addAll(container.getItems());
		}
		return children;
	}
}
