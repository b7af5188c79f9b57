/*
 * Pairs a title and position with an optional AlbumInfo, which stays null until setContent is
 * called.
 */
package com.galsaza.device;

public class ListItem {
    private AlbumInfo content = null;
    public int position;
    public String title;

    public ListItem(String title, int position) {
        this.title = title;
        this.position = position;
    }

    public AlbumInfo getContent() {
        return this.content;
    }

    public void setContent(AlbumInfo content) {
        this.content = content;
    }
}
