/*
 * Builds request URLs for song, singer, album, channel and playlist lists and passes each to
 * HttpClientHelper.get together with a matching response callback; it also holds the static
 * parsers those callbacks call on the reply's data array. Each load method pairs with one callback
 * class, and each callback calls one parser here before notifying its listener. The parsers share
 * a pattern: scalar fields are read one at a time with a default of 0 or an empty string, a
 * JSONException on an element drops only that element, and an empty array yields null instead of
 * an empty list.
 */
package com.galsaza.metadata;

import com.galsaza.device.AlbumInfo;
import com.galsaza.device.PlaylistInfo;
import com.galsaza.device.SongInfo;
import com.galsaza.data.info.AlbumItem;
import com.galsaza.data.info.NameValue;
import com.galsaza.data.device.ChannelInfo;
import com.galsaza.data.device.DeviceRecord;
import com.galsaza.data.list.ClassifyItem;
import com.galsaza.data.list.ItemList;
import com.galsaza.http.HttpClientHelper;
import org.teleal.cling.model.ModelUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MusicApi {

    /**
     * Requests one page of a ranked song list; the reply goes through RankSongsResponse and
     * parseSongs and arrives as onPagedSongs with the total and page counts.
     */
    public static void loadRankSongs(long rankId, int page, int pageSize, PagedSongsListener listener) {
        // Numbers are turned into strings with + "" so %s prints plain decimal digits; for rankId
        // 12 and page 3 the path ends in /12/songs?page=3.
        String url = String.format("http://api.dongting.com/channel/ranklist/%s/songs?page=%s", rankId + "", page + "");
        HttpClientHelper.get(url, new RankSongsResponse(listener));
    }

    /**
     * Requests a singer list by id and size; SingerListResponse parses the reply with parseSingers
     * and delivers DeviceRecord objects through onSongInfos.
     */
    public static void loadNewTtpodSingers(long id, int page, long size, SingerListListener listener) {
        page = 1;
        String url = String.format("http://v1.ard.tj.itlily.com/ttpod?a=getnewttpod&id=%s&size=%s&page=%s", id + "", size + "", page + "");
        HttpClientHelper.get(url, new SingerListResponse(listener));
    }

    /**
     * Asks for the first page of up to 50 albums for one singer; the reply is parsed by
     * parseSingerAlbums and delivered through SingerAlbumsListener.onSongs.
     */
    public static void loadSingerAlbums(long singerId, SingerAlbumsListener listener) {
        int page = 1;
        String url = String.format("http://api.dongting.com/song/singer/%s/albums?page=%s&size=%s", singerId + "", page + "", 50 + "");
        HttpClientHelper.get(url, new SingerAlbumsResponse(listener));
    }

    /**
     * Takes no query input from the caller; PlaylistResponse turns the reply into an ItemList with
     * parsePlaylists.
     */
    public static void loadPlaylists(PlaylistListener listener) {
        String url = String.format("http://fm.api.ttpod.com/channellist?image_type=240_200");
        HttpClientHelper.get(url, new PlaylistResponse(listener));
    }

    /**
     * The reply is parsed by parseChannels into AlbumItem objects and delivered through
     * ChannelListener.onChannels.
     */
    public static void loadChannels(String type, int page, int pageSize, ChannelListener listener) {
        String url = String.format("http://v1.ard.tj.itlily.com/ttpod?a=getnewttpod&id=281");
        HttpClientHelper.get(url, new ChannelResponse(listener));
    }

    /**
     * The reply is parsed by parseAlbums into ChannelInfo objects and delivered through
     * AlbumListListener.onAlbums.
     */
    public static void loadAlbums(String type, int page, int pageSize, AlbumListListener listener) {
        String url = String.format("http://v1.ard.tj.itlily.com/ttpod?a=getnewttpod&id=46");
        HttpClientHelper.get(url, new AlbumListResponse(listener));
    }

    /**
     * Requests one sized page of songs for a channel; the reply becomes PlaylistInfo objects
     * through ChannelSongsResponse and parseSongs.
     */
    public static void loadChannelSongs(String type, long channelId, int page, int pageSize, PagedSongsListener listener) {
        String url = String.format("http://api.dongting.com/channel/channel/%s/songs?size=%s&page=%s", channelId + "", pageSize + "", page + "");
        try {
            // Decoding turns percent escapes and any plus sign in the formatted URL into the
            // characters they stand for; if the charset cannot be used, the error is only logged
            // and the undecoded URL is requested.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpClientHelper.get(url, new ChannelSongsResponse(listener));
    }

    /**
     * Requests one sized page of a singer's songs, parsed through SingerSongsResponse and
     * parseSongs.
     */
    public static void loadSingerSongs(long singerId, int page, int pageSize, PagedSongsListener listener) {
        String url = String.format("http://api.dongting.com/song/singer/%s/songs?page=%s&size=%s", singerId + "", page + "", pageSize + "");
        try {
            // Uses the same decoding step and the same fallback to the undecoded URL as
            // loadChannelSongs.
            url = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        HttpClientHelper.get(url, new SingerSongsResponse(listener));
    }

    /**
     * Maps each channel object to an AlbumItem, including one NameValue per songlist entry. A null
     * array throws at length(), and the response callback turns that into onError.
     */
    static List<AlbumItem> parseChannels(JSONArray jarray) {
        List<AlbumItem> channels = null;
        int count = jarray.length();
        // The list exists only when there is at least one element, so an empty array returns null
        // and callers must accept that.
        if (count > 0) {
            channels = new ArrayList<AlbumItem>();
        }

        for (int i = 0; i < count; ++i) {
            try {
                JSONObject jobj = jarray.getJSONObject(i);
                AlbumItem channel = new AlbumItem();
                // Each scalar is read in its own try, so a missing or mistyped key gives 0 or an
                // empty string instead of dropping the element.
                try {
                    channel.id = jobj.getLong("id");
                } catch (Exception e) {
                    channel.id = 0;
                }
                try {
                    channel.type = jobj.getInt("type");
                } catch (Exception e) {
                    channel.type = 0;
                }
                try {
                    channel.style = jobj.getInt("style");
                } catch (Exception e) {
                    channel.style = 0;
                }
                try {
                    channel.title = jobj.getString("title");
                } catch (Exception e) {
                    channel.title = "";
                }
                try {
                    channel.picUrl = jobj.getString("pic_url");
                } catch (Exception e) {
                    channel.picUrl = "";
                }
                try {
                    channel.bigPicUrl = jobj.getString("big_pic_url");
                } catch (Exception e) {
                    channel.bigPicUrl = "";
                }
                try {
                    channel.details = jobj.getString("details");
                } catch (Exception e) {
                    channel.details = "";
                }
                try {
                    channel.time = jobj.getString("time");
                } catch (Exception e) {
                    channel.time = "";
                }
                try {
                    channel.count = jobj.getInt("count");
                } catch (Exception e) {
                    channel.count = 0;
                }
                // songlist has no field-level try: if it is missing or not an array, getJSONArray
                // throws JSONException, the outer catch logs it, and the whole channel is left
                // out.
                JSONArray jlist = jobj.getJSONArray("songlist");
                if (jlist != null && jlist.length() > 0) {
                    for (int j = 0; j < jlist.length(); ++j) {
                        JSONObject songlist = jlist.getJSONObject(j);
                        // Each entry becomes one NameValue with singerName as name and songName as
                        // value, kept in array order.
                        NameValue nv = new NameValue();
                        try {
                            nv.name = songlist.getString("singerName");
                        } catch (Exception e) {
                            nv.name = "";
                        }
                        try {
                            nv.value = songlist.getString("songName");
                        } catch (Exception e) {
                            nv.value = "";
                        }
                        channel.songs.add(nv);
                    }
                }
                // Reached only after every field and song has been read, so a channel that fails
                // partway is never added half-built.
                channels.add(channel);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

    /**
     * Maps each song object to a PlaylistInfo whose fields come from keys with other names: songId
     * to updateTime, name to author, singerName to name, singerId to duration, albumName to cover,
     * albumId to lastPlayed and pick_count to count. Returns null for an empty array.
     */
    static List<PlaylistInfo> parseSongs(JSONArray jarray) {
        List<PlaylistInfo> playlists = null;
        int count = jarray.length();
        if (count > 0) {
            playlists = new ArrayList<PlaylistInfo>();
        }

        for (int i = 0; i < count; ++i) {
            try {
                JSONObject jobj = jarray.getJSONObject(i);
                PlaylistInfo pl = new PlaylistInfo();

                try {
                    pl.updateTime = jobj.getLong("songId");
                } catch (Exception e) {
                    pl.updateTime = 0;
                }
                try {
                    pl.author = jobj.getString("name");
                } catch (Exception e) {
                    pl.author = "";
                }
                try {
                    pl.name = jobj.getString("singerName");
                } catch (Exception e) {
                    pl.name = "";
                }

                try {
                    pl.duration = jobj.getLong("singerId");
                } catch (Exception e) {
                    pl.duration = 0;
                }

                try {
                    pl.cover = jobj.getString("albumName");
                } catch (Exception e) {
                    pl.cover = "";
                }
                // An album name equal to null in any letter case, for example "Null", is cleared
                // to an empty string; cover always holds a string here because the catch above
                // supplies one.
                if (pl.cover.toUpperCase().equals("NULL")) {
                    pl.cover = "";
                }
                try {
                    pl.lastPlayed = jobj.getLong("albumId");
                } catch (Exception e) {
                    pl.lastPlayed = 0;
                }
                try {
                    pl.count = jobj.getInt("pick_count");
                } catch (Exception e) {
                    pl.count = 0;
                }

                // urlList has no field-level try, so a missing or non-array urlList drops the
                // whole song through the outer catch; an empty urlList keeps the song with no
                // SongInfo added.
                JSONArray jlist = jobj.getJSONArray("urlList");
                if (jlist != null && jlist.length() > 0) {
                    // Only the last entry, at index length() - 1, is read; for a three-entry list
                    // that is index 2, and the earlier entries are ignored.
                    JSONObject songlist = jlist.getJSONObject(jlist.length() - 1);
                    SongInfo song = new SongInfo();
                    try {
                        String str = songlist.getString("duration");
                        // the duration comes either as a time string or as a plain number
                        if (str.contains(":")) {
                            // A colon-bearing value is passed to ModelUtil.c and the result is
                            // scaled by 1000, so a result of 245 gives song.id 245000.
                            song.id = ModelUtil.c(str) * 1000L;
                        } else {
                            // Any other text is parsed as a long and stored unscaled; text that
                            // cannot be parsed falls to the catch and gives 0.
                            song.id = Long.parseLong(str);
                        }
                    } catch (Exception e) {
                        song.id = 0;
                    }
                    try {
                        // The remaining urlList keys also land in fields with other names: suffix
                        // to title, bitRate to trackNumber, typeDescription to url, url to artist,
                        // size to duration and type to bitrate.
                        song.title = songlist.getString("suffix");
                    } catch (Exception e) {
                        song.title = "";
                    }
                    try {
                        song.trackNumber = songlist.getInt("bitRate");
                    } catch (Exception e) {
                        song.trackNumber = 0;
                    }
                    try {
                        song.url = songlist.getString("typeDescription");
                    } catch (Exception e) {
                        song.url = "";
                    }
                    try {
                        song.artist = songlist.getString("url");
                    } catch (Exception e) {
                        song.artist = "";
                    }
                    try {
                        song.duration = songlist.getLong("size");
                    } catch (Exception e) {
                        song.duration = 0;
                    }
                    try {
                        song.bitrate = songlist.getInt("type");
                    } catch (Exception e) {
                        song.bitrate = 0;
                    }
                    // At most one SongInfo is added per song, taken from the last urlList entry.
                    pl.songs.add(song);
                }
                playlists.add(pl);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return playlists;
    }

    /**
     * Uses the same keys and defaults as the scalar part of parseChannels, filling ChannelInfo
     * objects, but reads no songlist, so a missing songlist never drops an element here. Returns
     * null for an empty array.
     */
    static List<ChannelInfo> parseAlbums(JSONArray jarray) {
        List<ChannelInfo> albums = null;
        int count = jarray.length();
        if (count > 0) {
            albums = new ArrayList<ChannelInfo>();
        }

        for (int i = 0; i < count; ++i) {
            try {
                JSONObject jobj = jarray.getJSONObject(i);
                ChannelInfo album = new ChannelInfo();
                try {
                    album.id = jobj.getLong("id");
                } catch (Exception e) {
                    album.id = 0;
                }
                try {
                    album.type = jobj.getInt("type");
                } catch (Exception e) {
                    album.type = 0;
                }
                try {
                    album.style = jobj.getInt("style");
                } catch (Exception e) {
                    album.style = 0;
                }
                try {
                    album.title = jobj.getString("title");
                } catch (Exception e) {
                    album.title = "";
                }
                try {
                    album.picUrl = jobj.getString("pic_url");
                } catch (Exception e) {
                    album.picUrl = "";
                }
                try {
                    album.bigPicUrl = jobj.getString("big_pic_url");
                } catch (Exception e) {
                    album.bigPicUrl = "";
                }
                try {
                    album.details = jobj.getString("details");
                } catch (Exception e) {
                    album.details = "";
                }
                try {
                    album.time = jobj.getString("time");
                } catch (Exception e) {
                    album.time = "";
                }
                try {
                    album.count = jobj.getInt("count");
                } catch (Exception e) {
                    album.count = 0;
                }
                // Reached only when getJSONObject succeeded, so a non-object element is skipped
                // and the rest are still parsed.
                albums.add(album);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return albums;
    }

    /**
     * Maps each singer object to a DeviceRecord: singer_id goes to lastUpdate, singer_name to
     * deviceName and pic_url to deviceId, each defaulting to 0 or an empty string. Returns null
     * for an empty array.
     */
    static List<DeviceRecord> parseSingers(JSONArray jarray) {
        List<DeviceRecord> records = null;
        int count = jarray.length();
        if (count > 0) {
            records = new ArrayList<DeviceRecord>();
        }

        for (int i = 0; i < count; ++i) {
            try {
                JSONObject jobj = jarray.getJSONObject(i);
                // A non-object element makes getJSONObject throw JSONException, which the outer
                // catch logs before moving on to the next element.
                if (jobj != null) {
                    DeviceRecord record = new DeviceRecord();
                    try {
                        record.lastUpdate = jobj.getLong("singer_id");
                    } catch (Exception e) {
                        record.lastUpdate = 0;
                    }
                    try {
                        record.deviceName = jobj.getString("singer_name");
                    } catch (Exception e) {
                        record.deviceName = "";
                    }
                    try {
                        record.deviceId = jobj.getString("pic_url");
                    } catch (Exception e) {
                        record.deviceId = "";
                    }

                    records.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return records;
    }

    /**
     * Maps each album object to an AlbumInfo, checking keys with has() instead of catching per
     * field. An absent key gives 0 or an empty string, but a present value that cannot be read as
     * the requested type throws JSONException and drops the whole album. Returns null for an empty
     * array.
     */
    static List<AlbumInfo> parseSingerAlbums(JSONArray jarray) {
        List<AlbumInfo> records = null;
        int count = jarray.length();
        if (count > 0) {
            records = new ArrayList<AlbumInfo>();
        }

        for (int i = 0; i < count; ++i) {
            try {
                JSONObject jobj = jarray.getJSONObject(i);
                if (jobj != null) {
                    AlbumInfo record = new AlbumInfo();
                    if (jobj.has("name")) {
                        record.album = jobj.getString("name");
                    } else {
                        record.album = "";
                    }

                    if (jobj.has("singerName")) {
                        record.artist = jobj.getString("singerName");
                    } else {
                        record.artist = "";
                    }

                    // creator has no key of its own; it always copies artist, including the empty
                    // default.
                    record.creator = record.artist;

                    if (jobj.has("publishDate")) {
                        record.publishTime = jobj.getString("publishDate");
                    } else {
                        record.publishTime = "";
                    }

                    if (jobj.has("picUrl")) {
                        record.albumArtUri = jobj.getString("picUrl");
                    } else {
                        record.albumArtUri = "";
                    }

                    if (jobj.has("singerId")) {
                        record.singerId = jobj.getLong("singerId");
                    } else {
                        record.singerId = 0;
                    }

                    if (jobj.has("albumId")) {
                        record.albumId = jobj.getLong("albumId");
                    } else {
                        record.albumId = 0;
                    }

                    records.add(record);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return records;
    }

    /**
     * Maps each playlist object to a ClassifyItem and appends it to the items of a single
     * ItemList. The keys songlist_id, songlist_name, parentname, desc, large_pic_url,
     * small_pic_url and pic_url_240_200 fill id, name, parentName, description, largePicUrl,
     * smallPicUrl and picUrl240x200.
     */
    static ItemList parsePlaylists(JSONArray jarray) {
        ItemList channels = null;
        int count = jarray.length();
        // As with the list parsers, an empty array leaves the ItemList null, so PlaylistResponse
        // passes null to onPlaylist.
        if (count > 0) {
            channels = new ItemList();
        }

        for (int i = 0; i < count; ++i) {
            try {
                JSONObject jobj = jarray.getJSONObject(i);
                if (jobj != null) {
                    ClassifyItem item = new ClassifyItem();
                    try {
                        item.id = jobj.getLong("songlist_id");
                    } catch (Exception e) {
                        item.id = 0;
                    }
                    try {
                        item.name = jobj.getString("songlist_name");
                    } catch (Exception e) {
                        item.name = "";
                    }
                    try {
                        item.details = jobj.getString("details");
                    } catch (Exception e) {
                        item.details = "";
                    }
                    try {
                        item.parentName = jobj.getString("parentname");
                    } catch (Exception e) {
                        item.parentName = "";
                    }
                    try {
                        item.description = jobj.getString("desc");
                    } catch (Exception e) {
                        item.description = "";
                    }
                    try {
                        item.quantity = jobj.getLong("quantity");
                    } catch (Exception e) {
                        item.quantity = 0;
                    }
                    try {
                        item.largePicUrl = jobj.getString("large_pic_url");
                    } catch (Exception e) {
                        item.largePicUrl = "";
                    }
                    try {
                        item.smallPicUrl = jobj.getString("small_pic_url");
                    } catch (Exception e) {
                        item.smallPicUrl = "";
                    }
                    try {
                        item.picUrl240x200 = jobj.getString("pic_url_240_200");
                    } catch (Exception e) {
                        item.picUrl240x200 = "";
                    }
                    // Items keep the order of the array; a failed element leaves no gap and no
                    // placeholder.
                    channels.items.add(item);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return channels;
    }

}
