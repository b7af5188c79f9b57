package org.taldarel.server;

import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

/**
 * One entry of the phone's media server: a container, or an item with the file that HttpServer
 * serves for it (and the picture ThumbnailNotifier gave it).
 */
public class ItemHolder {

	private final String id;
	private final Container container;
	private final String filePath;
	private String thumbnailPath;

	public ItemHolder(String id, Container container) {
		this.id = id;
		this.container = container;
		this.filePath = null;
	}

	public ItemHolder(String id, Item item, String filePath) {
		this.id = id;
		this.container = null;
		this.filePath = filePath;
	}

	public String getId() {
		return id;
	}

	/**
	 * The container this entry holds; null for an item.
	 */
	public Container getItem() {
		return container;
	}

	public String getFilePath() {
		return filePath;
	}

	public String getThumbnailPath() {
		return thumbnailPath;
	}

	public void setThumbnailPath(String thumbnailPath) {
		this.thumbnailPath = thumbnailPath;
	}
}
