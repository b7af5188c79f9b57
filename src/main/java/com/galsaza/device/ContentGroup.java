/*
 * Holds one titled group of AlbumInfo items for a music source type, with an item count, a level
 * taken from the constructor's grpID, and an expanded flag for display.
 */
package com.galsaza.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentGroup implements Serializable {
    public ContentGroup(MusicSourceType type, String title, int grpID) {
        this.sourceType = type;
        this.title = title;
        this.level = grpID;
    }

    public MusicSourceType sourceType;
    public String title;
    public int count = 0;
    public int level = 0;
    public boolean expanded = false;
    public List<AlbumInfo> items = new ArrayList<AlbumInfo>();

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * Replaces the list and resets count to its size, or to 0 when null is passed, so the two stay
     * in step.
     */
    public void setItems(List<AlbumInfo> items) {
        this.items = items;
        this.count = (items == null) ? 0 : items.size();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }
}
