package com.galsaza.device;

import java.io.Serializable;

/**
 * One entry of the side menu: icon, title and the key that picks the page or input it opens.
 * Entries are content rows unless setGroupType says otherwise.
 */
public class MenuItem implements Serializable {
    public int iconRes;
    public String title;
    public String key;
    public GroupType type = GroupType.TYPE_CONTENT_GROUP;

    public MenuItem(int iconRes, String title, String key) {
        this.iconRes = iconRes;
        this.title = title;
        this.key = key;
    }

    public void setGroupType(GroupType type) {
        this.type = type;
    }
}
