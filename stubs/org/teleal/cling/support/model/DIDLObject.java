// Stand-in for the Cling UPnP library's DIDLObject (members under the obfuscated names the tree
// calls): the common part of a DIDL-Lite container or item.
package org.teleal.cling.support.model;

import java.util.ArrayList;
import java.util.List;

public abstract class DIDLObject {

    /** The upnp:class of an object, such as object.container. */
    public static class Class {
        final String value;

        public Class(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }

    String id;
    String parentID;
    String title;
    String creator;
    boolean restricted = true;
    WriteStatus writeStatus;
    Class clazz;
    final List<Res> resources = new ArrayList<Res>();

    protected DIDLObject() {
    }

    protected DIDLObject(String id, String parentID, String title, String creator, Class clazz) {
        this.id = id;
        this.parentID = parentID;
        this.title = title;
        this.creator = creator;
        this.clazz = clazz;
    }

    /** getId. */
    public String a() {
        return id;
    }

    /** setId. */
    public void a(String id) {
        this.id = id;
    }

    /** getParentID. */
    public String b() {
        return parentID;
    }

    /** getTitle. */
    public String c() {
        return title;
    }

    /** setTitle. */
    public void c(String title) {
        this.title = title;
    }

    /** getCreator. */
    public String d() {
        return creator;
    }

    /** getResources. */
    public List<Res> h() {
        return resources;
    }

    /** getFirstResource: null when there is none. */
    public Res g() {
        return resources.isEmpty() ? null : resources.get(0);
    }

    public Class getClazz() {
        return clazz;
    }

    public void setRestricted(boolean restricted) {
        this.restricted = restricted;
    }

    public void setWriteStatus(WriteStatus writeStatus) {
        this.writeStatus = writeStatus;
    }
}
