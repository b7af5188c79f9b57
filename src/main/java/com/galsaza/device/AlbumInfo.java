/*
 * Serializable record of one track's details, held in public fields that start as empty strings or
 * zero, except duration, which starts at 1. fromDidl fills a new instance from a DIDL item, and
 * copyFrom overwrites this instance with another's fields. equals stays identity-based, as in
 * Object.
 */
package com.galsaza.device;

import java.io.Serializable;

import org.a.a.b.AlbumArt;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.item.Item;

public class AlbumInfo implements Serializable {
    public String title = "";
    public String album = "";
    public String creator = "";
    public String artist = "";
    public String albumArtUri = "";
    public String playUri = "";
    public long duration = 1;
    /**
     * Tallied by AlbumCache.countByArtist; copyFrom leaves it as it is.
     */
    public int count = 0;
    public String sourceType = "";
    public int trackNumber = 0;
    public int discNumber = 0;
    public String publishTime = "";
    // 歌曲ID
    public long songId = 0;
    // 歌手ID
    public long singerId = 0;
    // 格式
    public String format = "";
    // 文件大小
    public String size = "";
    // 类型描述
    public String typeDescription = "";
    // 类型
    public int type = 0;
    // 专辑ID
    public long albumId = 0;
    public String remark = "";
    public String genre = "";
    // name of the device playing it
    public String deviceName = "";

    /**
     * Returns null for a null item. Title and creator come from the item's c() and d(). A null
     * creator becomes "Unknown", and artist takes the same value. The play URI is the first
     * resource whose a() is non-blank, else a fixed placeholder URL. album stays "".
     */
    public static AlbumInfo fromDidl(Item item) {
        if (item != null) {
            AlbumInfo albumInfo = new AlbumInfo();
            albumInfo.title = item.c();
            albumInfo.creator = item.d();
            albumInfo.creator = albumInfo.creator == null ? "Unknown" : albumInfo.creator;
            albumInfo.artist = albumInfo.creator;
            String trackUri = null;
            for (Res res : item.h()) {
                String uri = res.a();
                if (uri != null && uri.trim().length() != 0) {
                    trackUri = uri;

                    break;
                }
            }
            if (trackUri != null) {
                albumInfo.playUri = trackUri;
            } else {
                albumInfo.playUri = "http://www.unknown.com/unknown.mp3";
            }
            albumInfo.albumArtUri = AlbumArt.uriOf(item);
            return albumInfo;
        }
        return null;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Copies every field except count, so the target keeps its own count.
     */
    public void copyFrom(AlbumInfo albuminfo) {
        this.title = albuminfo.title;
        this.album = albuminfo.album;
        this.creator = albuminfo.creator;
        this.artist = albuminfo.artist;
        this.albumArtUri = albuminfo.albumArtUri;
        this.playUri = albuminfo.playUri;
        this.duration = albuminfo.duration;
        this.sourceType = albuminfo.sourceType;
        this.trackNumber = albuminfo.trackNumber;
        this.discNumber = albuminfo.discNumber;
        this.publishTime = albuminfo.publishTime;
        this.songId = albuminfo.songId;
        this.singerId = albuminfo.singerId;
        this.format = albuminfo.format;
        this.size = albuminfo.size;
        this.typeDescription = albuminfo.typeDescription;
        this.type = albuminfo.type;
        this.albumId = albuminfo.albumId;
        this.remark = albuminfo.remark;
        this.genre = albuminfo.genre;
        this.deviceName = albuminfo.deviceName;
    }

    public String getAlbum() {
        return album;
    }

    public String getArtist() {
        return artist;
    }

    public String getSourceType() {
        return this.sourceType;
    }

    /**
     * Delegates to Object.equals, so two instances are equal only when they are the same object,
     * even if every field matches. hashCode is likewise left as Object's.
     */
    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    @Override
    public String toString() {
        // Leaves out count, trackNumber, discNumber, remark, genre and deviceName.
        return "AlbumInfo [title=" + title + ", album=" + album + ", creator=" + creator
                + ", artist=" + artist + ", albumArtURI=" + albumArtUri + ", playUri=" + playUri
                + ", duration=" + duration + ", sourceType=" + sourceType + ", song_id=" + songId
                + ", Singer_ID=" + singerId + ", Format=" + format + ", Size=" + size
                + ", publish_time=" + publishTime + ", Type_Description=" + typeDescription
                + ", type=" + type + ", album_id=" + albumId + "]";
    }

}
