package org.taldarel.server;

import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.WriteStatus;
import org.teleal.cling.support.model.container.Container;

/**
 * The phone's media server content by object id: the root container "0" and everything
 * MediaServerController registers under it.
 */
public class ObjectRegistry {

	private static final Map<String, ItemHolder> objects = new HashMap<String, ItemHolder>();
	private static final ItemHolder root;

	static {
		Container container = new Container("0", "-1", "GNaP MediaServer", "GNaP MediaServer",
				new DIDLObject.Class("object.container"), 0);
		container.setRestricted(true);
		container.setWriteStatus(WriteStatus.NOT_WRITABLE);
		root = new ItemHolder("0", container);
		objects.put("0", root);
	}

	public static ItemHolder getRoot() {
		return root;
	}

	public static synchronized void register(String id, ItemHolder holder) {
		objects.put(id, holder);
	}

	/**
	 * The entry of that id, or null.
	 */
	public static synchronized ItemHolder get(String id) {
		return objects.get(id);
	}
}
