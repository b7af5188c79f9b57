// Stand-in for the Cling UPnP library's ImageItem.
package org.teleal.cling.support.model.item;

import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;

public class ImageItem extends Item {
    public ImageItem(String id, String parentID, String title, String creator, Res... resources) {
        super(id, parentID, title, creator, new DIDLObject.Class("object.item.imageItem"), resources);
    }
}
