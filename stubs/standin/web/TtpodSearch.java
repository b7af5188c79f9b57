/*
 * Stand-in for the TTPod search web service (so.ard.iyyin.com): song, album and song-list search
 * over the shared catalogue, paged as asked, and the song list behind each song-list result.
 *   /s/song_with_out?q=&size=&page=  {"pages","count","data":[song]}
 *   /albums/search?q=&page=&size=    {"pages","count","data":[{"_id","name","singer_name","song_ids","publish_time","pic200"}]}
 *   /s/playlist?q=&page=&size=       {"pages","count","data":[{"_id","title","pic_url","song_list"}]}
 *   /playlist/<id>                   {"data":[song]}  (the URL a song-list result gives as song_list)
 * A song: singer_name, singer_id, song_id, album_name, album_id, song_name, pick_count and
 * url_list, the last entry the best quality: url, bitrate, format, type_description, size, type,
 * duration.
 */
package standin.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

final class TtpodSearch implements HttpHandler {
    static final String HOST = "so.ard.iyyin.com";
    private static final int[] BITRATES = {128, 320};
    private final Catalogue cat;

    TtpodSearch(Catalogue cat) {
        this.cat = cat;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (Media.serve(ex)) {
            return;
        }
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = Reply.query(ex);
        String keyword = q.containsKey("q") ? q.get("q").trim() : "";
        int page = Reply.num(q, "page", 1);
        int size = Reply.num(q, "size", 10);
        String[] p = Reply.path(ex);
        if (path.equals("/s/song_with_out")) {
            List<Catalogue.Song> found = keyword.isEmpty() ? new ArrayList<Catalogue.Song>() : cat.searchSongs(keyword);
            List<Object> data = new ArrayList<Object>();
            for (Catalogue.Song s : Reply.page(found, page, size)) {
                data.add(song(s));
            }
            Reply.json(ex, 200, Reply.obj("pages", Reply.pages(found.size(), size), "count", found.size(),
                    "data", Reply.arr(data)));
        } else if (path.equals("/albums/search")) {
            List<Catalogue.Album> found = keyword.isEmpty() ? new ArrayList<Catalogue.Album>() : cat.searchAlbums(keyword);
            List<Object> data = new ArrayList<Object>();
            for (Catalogue.Album a : Reply.page(found, page, size)) {
                StringBuilder ids = new StringBuilder();
                for (Catalogue.Song s : a.songs) {
                    ids.append(ids.length() > 0 ? "," : "").append(s.id);
                }
                data.add(Reply.obj("_id", a.id, "name", a.name, "singer_name", a.singer.name, "song_ids", ids.toString(),
                        "publish_time", a.publishDate, "pic200", Media.pic(Catalogue.MEDIA_HOST, "album", a.id, 200, 200)));
            }
            Reply.json(ex, 200, Reply.obj("pages", Reply.pages(found.size(), size), "count", found.size(),
                    "data", Reply.arr(data)));
        } else if (path.equals("/s/playlist")) {
            List<Catalogue.SongSet> found = keyword.isEmpty() ? new ArrayList<Catalogue.SongSet>() : cat.searchSongLists(keyword);
            List<Object> data = new ArrayList<Object>();
            for (Catalogue.SongSet l : Reply.page(found, page, size)) {
                data.add(Reply.obj("_id", l.id, "title", l.title, "pic_url", l.pic(0, 0),
                        "song_list", "http://" + HOST + "/playlist/" + l.id));
            }
            Reply.json(ex, 200, Reply.obj("pages", Reply.pages(found.size(), size), "count", found.size(),
                    "data", Reply.arr(data)));
        } else if (p.length == 2 && p[0].equals("playlist") && cat.songLists.containsKey(Reply.id(p[1]))) {
            Reply.json(ex, 200, Reply.obj("data", songs(cat.songLists.get(Reply.id(p[1])).songs)));
        } else {
            Reply.json(ex, 404, Reply.obj("code", 0, "msg", "not found"));
        }
    }

    static Reply.Raw songs(List<Catalogue.Song> songs) {
        List<Object> data = new ArrayList<Object>();
        for (Catalogue.Song s : songs) {
            data.add(song(s));
        }
        return Reply.arr(data);
    }

    static Reply.Raw song(Catalogue.Song s) {
        List<Object> urls = new ArrayList<Object>();
        for (int i = 0; i < BITRATES.length; i++) {
            int b = BITRATES[i];
            urls.add(Reply.obj("url", s.url(b), "bitrate", b, "format", "mp3", "type_description",
                    b >= 320 ? "high quality" : "standard quality", "size",
                    String.format(Locale.ROOT, "%.2fM", s.size(b) / 1048576.0), "type", i, "duration", s.duration()));
        }
        return Reply.obj("singer_name", s.singer().name, "singer_id", s.singer().id, "song_id", s.id,
                "album_name", s.album.name, "album_id", s.album.id, "song_name", s.name,
                "pick_count", String.valueOf(s.pickCount), "url_list", Reply.arr(urls));
    }
}
