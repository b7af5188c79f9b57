/*
 * Stand-in for the Dongting music web service (api.dongting.com): chart, channel and singer song
 * lists, a singer's albums, and singer and album lookup (also used for covers), from the shared
 * catalogue. Lists page as asked (size 50 when not given; an empty page past the end):
 *   /channel/ranklist/<id>/songs?page=&size=   {"totalCount","pageCount","data":[song]}
 *   /channel/channel/<id>/songs?size=&page=    the same
 *   /song/singer/<id>/songs?page=&size=        the same
 *   /song/singer/<id>/albums?page=&size=       {"totalCount","pageCount","data":[{"albumId","name",
 *                                               "singerName","singerId","publishDate","picUrl"}]}
 *   /song/singer/<id>?detail=false             {"data":{"singerId","name","picUrl"}}
 *   /song/album/<id>                           {"data":{"albumId","name","singerName","singerId",
 *                                               "publishDate","picUrl","songList":[song]}}
 * A song: songId, name, singerName, singerId, albumName, albumId, pick_count and urlList, the last
 * entry the best quality: duration, suffix, bitRate, typeDescription, url, size, type.
 * An id that names nothing gets 404.
 */
package standin.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Serves chart, channel and singer lists from the fixed Catalogue rather than from a live service.
 * Each urlList entry gives a size of bitrate/8 times the song's length, so 128 kbit/s for 225 s
 * gives 3,600,000 bytes. The url itself returns Media's silent file of 77 frames of 417 bytes,
 * which is 32,109 bytes.
 */
final class Dongting implements HttpHandler {
    static final String HOST = "api.dongting.com";
    private static final int[] BITRATES = {128, 320};
    private final Catalogue cat;

    Dongting(Catalogue cat) {
        this.cat = cat;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (Media.serve(ex)) {
            return;
        }
        String[] p = Reply.path(ex);
        Map<String, String> q = Reply.query(ex);
        int page = Reply.num(q, "page", 1);
        int size = Reply.num(q, "size", 50);
        long id = p.length >= 3 ? Reply.id(p[2]) : -1;
        String route = p.length >= 3 ? p[0] + "/" + p[1] + "/" + (p.length > 3 ? p[3] : "") : "";
        Catalogue.Singer singer = cat.singers.get(id);
        if (route.equals("channel/ranklist/songs") && p.length == 4 && cat.charts.containsKey(id)) {
            songPage(ex, cat.charts.get(id).songs, page, size);
        } else if (route.equals("channel/channel/songs") && p.length == 4 && cat.channels.containsKey(id)) {
            songPage(ex, cat.channels.get(id).songs, page, size);
        } else if (route.equals("song/singer/songs") && p.length == 4 && singer != null) {
            songPage(ex, cat.songsBy(singer), page, size);
        } else if (route.equals("song/singer/albums") && p.length == 4 && singer != null) {
            List<Catalogue.Album> all = cat.albumsBy(singer);
            List<Object> data = new ArrayList<Object>();
            for (Catalogue.Album a : Reply.page(all, page, size)) {
                data.add(Reply.obj("albumId", a.id, "name", a.name, "singerName", a.singer.name,
                        "singerId", a.singer.id, "publishDate", a.publishDate, "picUrl", a.pic()));
            }
            Reply.json(ex, 200, Reply.obj("totalCount", all.size(), "pageCount", Reply.pages(all.size(), size),
                    "data", Reply.arr(data)));
        } else if (route.equals("song/singer/") && p.length == 3 && singer != null) {
            Reply.json(ex, 200, Reply.obj("data", Reply.obj("singerId", singer.id, "name", singer.name,
                    "picUrl", singer.pic())));
        } else if (route.equals("song/album/") && p.length == 3 && cat.albums.containsKey(id)) {
            Catalogue.Album a = cat.albums.get(id);
            Reply.json(ex, 200, Reply.obj("data", Reply.obj("albumId", a.id, "name", a.name,
                    "singerName", a.singer.name, "singerId", a.singer.id, "publishDate", a.publishDate,
                    "picUrl", a.pic(), "songList", songs(a.songs))));
        } else {
            Reply.json(ex, 404, Reply.obj("code", 0, "msg", "not found"));
        }
    }

    private static void songPage(HttpExchange ex, List<Catalogue.Song> all, int page, int size) throws IOException {
        Reply.json(ex, 200, Reply.obj("totalCount", all.size(), "pageCount", Reply.pages(all.size(), size),
                "data", songs(Reply.page(all, page, size))));
    }

    static Reply.Raw songs(List<Catalogue.Song> songs) {
        List<Object> data = new ArrayList<Object>();
        for (Catalogue.Song s : songs) {
            List<Object> urls = new ArrayList<Object>();
            for (int i = 0; i < BITRATES.length; i++) {
                int b = BITRATES[i];
                urls.add(Reply.obj("duration", s.duration(), "suffix", "mp3", "bitRate", b, "typeDescription",
                        b >= 320 ? "high quality" : "standard quality", "url", s.url(b), "size", s.size(b), "type", i));
            }
            data.add(Reply.obj("songId", s.id, "name", s.name, "singerName", s.singer().name,
                    "singerId", s.singer().id, "albumName", s.album.name, "albumId", s.album.id,
                    "pick_count", s.pickCount, "urlList", Reply.arr(urls)));
        }
        return Reply.arr(data);
    }
}
