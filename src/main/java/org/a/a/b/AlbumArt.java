package org.a.a.b;

import org.teleal.cling.support.model.item.Item;

/**
 * Album-art lookup for DIDL items.
 */
public class AlbumArt {
    /** The item's upnp:albumArtURI, or null when it has none. */
    public static String uriOf(Item item) {
        return item == null ? null : item.getAlbumArtURI();
    }
}
