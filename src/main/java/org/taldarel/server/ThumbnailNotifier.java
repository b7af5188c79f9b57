package org.taldarel.server;

/**
 * Hands the album picture of a track to the media server, which serves it as
 * /&lt;item id&gt;/thumbnail.
 */
public class ThumbnailNotifier {

	/**
	 * args: the picture's file path, then the item id.
	 */
	public static void notifyThumbnail(String[] args) {
		ItemHolder holder = ObjectRegistry.get(args[1]);
		if (holder != null) {
			holder.setThumbnailPath(args[0]);
		}
	}
}
