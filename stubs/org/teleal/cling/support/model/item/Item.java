// Stand-in for the Cling UPnP library's Item (a DIDL-Lite item).
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

public class Item extends DIDLObject {
    String albumArtURI;

    public Item() {
    }

    public Item(String id, String parentID, String title, String creator, DIDLObject.Class clazz, Res... resources) {
        super(id, parentID, title, creator, clazz);
        for (Res res : resources) {
            h().add(res);
        }
    }

    /** The upnp:albumArtURI of the item, or null. */
    public String getAlbumArtURI() {
        return albumArtURI;
    }

    public void setAlbumArtURI(String albumArtURI) {
        this.albumArtURI = albumArtURI;
    }
}
