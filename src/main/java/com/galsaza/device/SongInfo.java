/*
 * Serializable song record; the constructor sets zeros and empty strings so no field starts null,
 * leaving callers to fill id, title, artist, url and the rest.
 */
package com.galsaza.device;

import java.io.Serializable;

public class SongInfo implements Serializable {
    public long id;
    public String title;
    public int trackNumber;
    public String artist;
    public long duration;
    public String url;
    public int bitrate;

    public SongInfo() {
        this.id = 0;
        this.title = "";
        this.trackNumber = 0;
        this.artist = "";
        this.duration = 0;
        this.url = "";
        this.bitrate = 0;
    }
}
