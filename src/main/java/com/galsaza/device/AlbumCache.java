/*
 * Keeps one process-wide cache of AlbumInfo entries by key, a map of URL templates and a version
 * number. Play URIs and templates hold a "##" placeholder, which getAlbumsWithPlayUrl and
 * resolveUrls replace with a caller-given address in the copies they return. The stored values
 * keep the placeholder. Each method here that touches the album map holds a ReentrantLock.
 * uniqueByAlbum and countByArtist work only on the list passed in.
 */
package com.galsaza.device;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.support.playlist.source.SourceIds;

public class AlbumCache {
    private int                              version;
    /**
     * Created eagerly when the class loads, so getInstance needs no null check or synchronization.
     */
    private static AlbumCache                instance = new AlbumCache();
    private List<AlbumInfo>                  albums   = new ArrayList<AlbumInfo>();
    /**
     * Guards albumsByKey in putAlbum, removeAlbum, getAlbumsWithPlayUrl and getKeys.
     */
    ReentrantLock                            lock     = new ReentrantLock();
    public Map<String, String>               urlTemplates;
    public Map<String, AlbumInfo>            albumsByKey;

    private AlbumCache() {
        urlTemplates = new HashMap<String, String>();
        albumsByKey = new HashMap<String, AlbumInfo>();
        version = 0;
    }

    public static AlbumCache getInstance() {
        return instance;
    }

    /**
     * Keeps the first item for each album name, in input order, by comparing each input against
     * every kept item. For example, albums x, x, y from items A, B, C give [A, C].
     */
    public List<AlbumInfo> uniqueByAlbum(List<AlbumInfo> albums) {
        List<AlbumInfo> result = new ArrayList<AlbumInfo>();
        for (int i = 0; i < albums.size(); i++) {
            int j = 0;
            while (j < result.size() && !result.get(j).album.equals(albums.get(i).album)) {
                j++;
            }
            if (j >= result.size()) {
                result.add(albums.get(i));
            }
        }
        return result;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void removeAlbum(String key) {
        lock.lock();
        try {
            albumsByKey.remove(key);
        } finally {
            lock.unlock();
        }
    }

    public void putAlbum(String key, AlbumInfo albumInfo) {
        lock.lock();
        try {
            albumsByKey.put(key, albumInfo);
        } finally {
            lock.unlock();
        }
    }

    public int getVersion() {
        return version;
    }

    /**
     * Returns the first item seen for each artist and adds one to that item's count for each input
     * with the same artist. The counts land on the input objects themselves and add to any count
     * they already held. For example, artists p, q, p with counts 0 give [p item with count 2, q
     * item with count 1].
     */
    public List<AlbumInfo> countByArtist(List<AlbumInfo> albums) {
        List<AlbumInfo> result = new ArrayList<AlbumInfo>();
        for (int i = 0; i < albums.size(); i++) {
            int j = 0;
            while (j < result.size()
                    && !result.get(j).artist.equals(albums.get(i).artist)) {
                j++;
            }

            if (j >= result.size()) {
                result.add(albums.get(i));
                result.get(j).count++;
            } else {
                result.get(j).count++;
            }
        }
        return result;
    }

    /**
     * Returns fresh copies built under the lock, so cached entries keep their "##" templates. Only
     * some fields are copied, and sourceType is always set to SourceIds.remoteLocalId.
     */
    public List<AlbumInfo> getAlbumsWithPlayUrl(String address) {

        lock.lock();
        try {
            // The values are copied out under the lock, so the copies below all come from one
            // state of the map.
            List<AlbumInfo> albums1 = new ArrayList<AlbumInfo>();
            albums1.addAll(albumsByKey.values());
            List<AlbumInfo> result = new ArrayList<AlbumInfo>();
            for (AlbumInfo original : albums1) {
                AlbumInfo dup = new AlbumInfo();
                dup.album = original.album;
                dup.creator = original.creator;
                dup.artist = original.artist;
                dup.albumArtUri = original.albumArtUri;
                dup.title = original.title;
                dup.playUri = original.playUri;
                dup.playUri = dup.playUri.replace("##", address);
                dup.sourceType = SourceIds.remoteLocalId;
                dup.duration = original.duration;
                result.add(dup);
                Log.i("mediaserver", "PLAYURL:" + dup.playUri);
            }
            return result;
        } finally {
            lock.unlock();
        }

    }

    public Map<String, String> resolveUrls(String address) {
        Map<String, String> result = new HashMap<String, String>();
        // Iterates over an array of the keys. The returned map is new, and urlTemplates keeps its
        // placeholders.
        for (String k : urlTemplates.keySet().toArray(new String[0])) {
            result.put(k, urlTemplates.get(k).replace("##", address));
        }
        return result;
    }

    public String[] getKeys() {
        lock.lock();
        try {
            // The keys are copied under the lock, so later puts and removes do not affect the
            // returned array.
            return albumsByKey.keySet().toArray(new String[0]);
        } finally {
            lock.unlock();
        }
    }
}
