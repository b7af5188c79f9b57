/*
 * Serializable playlist record whose constructor gives every field a non-null starting value: zero
 * ids and times, empty strings, a boxed count of 0 and an empty mutable song list.
 */
package com.galsaza.device;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PlaylistInfo implements Serializable {
    public long id;
    public String name;
    public String cover;
    public long duration;
    public Integer count;
    public String description;
    public long createTime;
    public List<SongInfo> songs;
    public long updateTime;
    public String author;
    public long lastPlayed;

    public PlaylistInfo() {
        this.id = 0;
        this.name = "";
        this.cover = "";
        this.duration = 0;
        this.count = 0;
        this.description = "";
        this.createTime = 0;
        this.songs = new ArrayList<>();
        this.updateTime = 0;
        this.author = "";
        this.lastPlayed = 0;
    }
}
