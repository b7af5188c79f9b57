/*
 * Wraps one DIDL object, either a container or an item, together with the Service it came from.
 * equals and hashCode use only the object's a() value, so nodes from different services with the
 * same value count as equal. toString gives the display label.
 */
package com.galsaza.device;

import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;

public class DidlNode {
    private Container                    container;
    private Service service;
    private DIDLObject didlObject;
    private String objectId;

    private Boolean                      isContainer;
    private Boolean                      superLevel = false;

    /**
     * Keeps the container in didlObject only. The container field stays null until setContainer is
     * called, so getContainer and asContainer can return different results.
     */
    public DidlNode(Container container, Service service, Boolean superLevel) {
        this.service = service;
        this.didlObject = container;
        this.objectId = container.a();
        this.isContainer = true;
        this.superLevel = superLevel;
    }

    public DidlNode(Item item, Service service) {
        this.service = service;
        this.didlObject = item;
        this.objectId = item.a();
        this.isContainer = false;
        this.superLevel = false;
    }

    public Container getContainer() {
        return container;
    }

    public void setContainer(Container container) {
        this.container = container;
    }

    /**
     * Returns null for an item node, as asItem does for a container node.
     */
    public Container asContainer() {
        return isContainer ? (Container) didlObject : null;
    }

    public Item asItem() {
        return isContainer ? null : (Item) didlObject;
    }

    public Service getService() {
        return service;
    }

    public Boolean getIsContainer() {
        return isContainer;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;
        DidlNode didlNode = (DidlNode) o;
        return objectId.equals(didlNode.objectId);
    }

    @Override
    public int hashCode() {
        return objectId.hashCode();
    }

    @Override
    public String toString() {
        // "Super Level" for a super-level node, otherwise the object's c(), with a leading space
        // for containers.
        return superLevel ?
                "Super Level"
                : isContainer ?
                        " " + didlObject.c()
                        : didlObject.c();

    }
}
