/*
 * Stand-in for the Baidu music web service used for cover and singer-picture lookup
 * (tingapi.ting.baidu.com/v1/restserver/ting?method=...), from the shared catalogue:
 *   baidu.ting.search.catalogSug&query=   {"song":[{"songid","songname","artistname"}],
 *       "artist":[{"artistid","artistname"}]}: songs whose name or singer, and singers whose
 *       name, contains the query (any case)
 *   baidu.ting.song.play&songid=          {"songinfo":{"song_id","title","author","album_title",
 *       "pic_premium","pic_big"},"bitrate":{"file_link","file_bitrate","file_duration","file_format"}}
 *   baidu.ting.artist.getInfo&tinguid=    {"ting_uid","name","avatar_big","avatar_small",...}
 * Every reply carries error_code (22000 when found); an id that names nothing, or an unknown
 * method, gets an error_code and no data, as that service answers.
 */
package standin.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Answers the catalogSug, song.play and artist.getInfo methods from the fixed in-memory Catalogue
 * rather than from a live music library. Picture and audio paths on the same host go to Media
 * first. The file_link it gives leads to a silent clip of about two seconds, whatever the
 * file_duration says.
 */
final class BaiduMusic implements HttpHandler {
    static final String HOST = "tingapi.ting.baidu.com";
    private final Catalogue cat;

    BaiduMusic(Catalogue cat) {
        this.cat = cat;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (Media.serve(ex)) {
            return;
        }
        Map<String, String> q = Reply.query(ex);
        String method = q.containsKey("method") ? q.get("method") : "";
        if (!ex.getRequestURI().getPath().equals("/v1/restserver/ting")) {
            Reply.json(ex, 404, Reply.obj("error_code", 22005, "error_message", "not found"));
        } else if (method.equals("baidu.ting.search.catalogSug")) {
            String query = q.containsKey("query") ? q.get("query").trim() : "";
            List<Object> songs = new ArrayList<Object>();
            List<Object> artists = new ArrayList<Object>();
            if (!query.isEmpty()) {
                for (Catalogue.Song s : cat.songs.values()) {
                    if (Reply.matches(s.name, query) || Reply.matches(s.singer().name, query)) {
                        songs.add(Reply.obj("songid", String.valueOf(s.id), "songname", s.name,
                                "artistname", s.singer().name));
                    }
                }
                for (Catalogue.Singer a : cat.searchSingers(query)) {
                    artists.add(Reply.obj("artistid", String.valueOf(a.id), "artistname", a.name,
                            "artistpic", Media.pic(Catalogue.MEDIA_HOST, "singer", a.id, 48, 48)));
                }
            }
            Reply.json(ex, 200, Reply.obj("song", Reply.arr(songs), "artist", Reply.arr(artists),
                    "order", "song,artist", "error_code", songs.isEmpty() && artists.isEmpty() ? 22001 : 22000));
        } else if (method.equals("baidu.ting.song.play") && cat.songs.containsKey(Reply.id(String.valueOf(q.get("songid"))))) {
            Catalogue.Song s = cat.songs.get(Reply.id(q.get("songid")));
            Reply.json(ex, 200, Reply.obj("songinfo", Reply.obj("song_id", String.valueOf(s.id), "title", s.name,
                    "author", s.singer().name, "album_title", s.album.name,
                    "pic_premium", Media.pic(Catalogue.MEDIA_HOST, "album", s.album.id, 500, 500),
                    "pic_big", Media.pic(Catalogue.MEDIA_HOST, "album", s.album.id, 150, 150)),
                    "bitrate", Reply.obj("file_link", s.url(128), "file_bitrate", 128, "file_duration", s.seconds,
                            "file_format", "mp3"), "error_code", 22000));
        } else if (method.equals("baidu.ting.artist.getInfo") && cat.singers.containsKey(Reply.id(String.valueOf(q.get("tinguid"))))) {
            Catalogue.Singer a = cat.singers.get(Reply.id(q.get("tinguid")));
            Reply.json(ex, 200, Reply.obj("ting_uid", String.valueOf(a.id), "name", a.name,
                    "avatar_big", Media.pic(Catalogue.MEDIA_HOST, "singer", a.id, 240, 240),
                    "avatar_small", Media.pic(Catalogue.MEDIA_HOST, "singer", a.id, 48, 48),
                    "songs_total", String.valueOf(cat.songsBy(a).size()),
                    "albums_total", String.valueOf(cat.albumsBy(a).size()), "error_code", 22000));
        } else {
            Reply.json(ex, 200, Reply.obj("error_code", method.startsWith("baidu.ting.") ? 22001 : 22005,
                    "error_message", "no result"));
        }
    }
}
