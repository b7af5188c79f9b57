/*
 * Stand-in for the Ximalaya open web service (3rd.ximalaya.com), answering from a catalogue it
 * holds: categories, their tags, anchors, albums and tracks. The app key and uni parameters are
 * ignored. Lists page as asked (page from 1, per_page; an empty list past the end):
 *   /categories                                      {"categories":[{"id","title","cover_url"}]}
 *   /categories/<id>/tags                            {"tags":[{"name","cover_url_large"}]}
 *   /zhubo_categories/<id>/hot_zhubos?page=&per_page= {"zhubos":[{"uid","nickname","avatar_url_large"}]}
 *   /zhubo/<uid>/albums?page=&per_page=              {"albums":[album]}
 *   /categories/<id>/hot_albums?[tag=]&page=&per_page= {"albums":[album]}, most played first
 *   /albums/<id>/tracks?page=&per_page=&is_asc=      {"album":{"id","title","cover_url_large",
 *       "tracks":[{"id","title","cover_url_large","play_url_64","nickname","created_at","plays_count"}]}}
 * An album: id, title, cover_url_large, last_uptrack_at, plays_count. An id that names nothing
 * gets 404.
 */
package standin.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

final class Ximalaya implements HttpHandler {
    static final String HOST = "3rd.ximalaya.com";

    static final class Category {
        final long id;
        final String title;
        final List<String> tags;

        Category(long id, String title, String... tags) {
            this.id = id;
            this.title = title;
            this.tags = Arrays.asList(tags);
        }
    }

    static final class Anchor {
        final long uid;
        final String nickname;
        final long category;

        Anchor(long uid, String nickname, long category) {
            this.uid = uid;
            this.nickname = nickname;
            this.category = category;
        }
    }

    static final class Album {
        final long id;
        final Anchor anchor;
        final String title;
        final String tag;
        final List<Track> tracks = new ArrayList<Track>();

        Album(long id, Anchor anchor, String title, String tag) {
            this.id = id;
            this.anchor = anchor;
            this.title = title;
            this.tag = tag;
        }

        long plays() {
            long n = 0;
            for (Track t : tracks) {
                n += t.plays;
            }
            return n;
        }

        String lastUpTrack() {
            String d = "";
            for (Track t : tracks) {
                d = t.createdAt.compareTo(d) > 0 ? t.createdAt : d;
            }
            return d;
        }
    }

    static final class Track {
        final long id;
        final Album album;
        final String title;
        final String createdAt;
        final long plays;

        Track(long id, Album album, String title, String createdAt, long plays) {
            this.id = id;
            this.album = album;
            this.title = title;
            this.createdAt = createdAt;
            this.plays = plays;
        }
    }

    private final Map<Long, Category> categories = new LinkedHashMap<Long, Category>();
    private final Map<Long, Anchor> anchors = new LinkedHashMap<Long, Anchor>();
    private final Map<Long, Album> albums = new LinkedHashMap<Long, Album>();

    Ximalaya() {
        category(1, "Music", "pop", "classical", "民谣");
        category(2, "Audiobooks", "fantasy", "history");
        category(3, "Comedy", "crosstalk", "sketch");
        anchor(1001, "Ruby Reads", 2);
        anchor(1002, "DJ Mika", 1);
        anchor(1003, "Laugh Factory", 3);
        anchor(1004, "Old Records", 1);
        // id, anchor, title, tag, tracks, date of the first track (one a week after), plays each
        album(5001, 1002, "Weekend Pop Mix", "pop", 4, "2015-03-07", 1200);
        album(5002, 1004, "Classical Mornings", "classical", 3, "2015-01-10", 800);
        album(5003, 1004, "民谣小站", "民谣", 3, "2015-02-02", 950);
        album(5004, 1002, "Pop Stories", "pop", 2, "2015-04-18", 2100);
        album(5009, 1004, "Piano at Noon", "classical", 2, "2014-11-05", 400);
        album(5010, 1004, "Strings Hour", "classical", 2, "2014-12-20", 300);
        album(5005, 1001, "The Glass Tower", "fantasy", 7, "2015-01-03", 5400);
        album(5006, 1001, "Empires in Brief", "history", 3, "2014-10-01", 2600);
        album(5007, 1003, "Two Voices", "crosstalk", 4, "2015-02-14", 3300);
        album(5008, 1003, "Sketch Hour", "sketch", 2, "2015-05-01", 1700);
    }

    private void category(long id, String title, String... tags) {
        categories.put(id, new Category(id, title, tags));
    }

    private void anchor(long uid, String nickname, long category) {
        anchors.put(uid, new Anchor(uid, nickname, category));
    }

    private void album(long id, long anchor, String title, String tag, int tracks, String first, long plays) {
        Album a = new Album(id, anchors.get(anchor), title, tag);
        java.time.LocalDate day = java.time.LocalDate.parse(first);
        for (int i = 1; i <= tracks; i++) {
            a.tracks.add(new Track(id * 100 + i, a, title + " " + i, day.plusWeeks(i - 1) + " 08:30:00",
                    plays - (i - 1) * plays / (tracks + 1)));
        }
        albums.put(id, a);
    }

    private String pic(String kind, long id) {
        return Media.pic(HOST, kind, id, 0, 0);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (Media.serve(ex)) {
            return;
        }
        String[] p = Reply.path(ex);
        Map<String, String> q = Reply.query(ex);
        int page = Reply.num(q, "page", 1);
        int per = Reply.num(q, "per_page", 20);
        long id = p.length >= 2 ? Reply.id(p[1]) : -1;
        String route = p.length == 0 ? "" : p[0] + (p.length == 3 ? "/" + p[2] : p.length == 1 ? "" : "/?");
        Category category = categories.get(id);
        if (route.equals("categories")) {
            List<Object> list = new ArrayList<Object>();
            for (Category c : categories.values()) {
                list.add(Reply.obj("id", c.id, "title", c.title, "cover_url", pic("category", c.id)));
            }
            Reply.json(ex, 200, Reply.obj("categories", Reply.arr(list)));
        } else if (route.equals("categories/tags") && category != null) {
            List<Object> list = new ArrayList<Object>();
            for (int i = 0; i < category.tags.size(); i++) {
                list.add(Reply.obj("name", category.tags.get(i), "cover_url_large", pic("tag", id * 10 + i)));
            }
            Reply.json(ex, 200, Reply.obj("tags", Reply.arr(list)));
        } else if (route.equals("zhubo_categories/hot_zhubos") && category != null) {
            List<Anchor> all = new ArrayList<Anchor>();
            for (Anchor a : anchors.values()) {
                if (a.category == id) {
                    all.add(a);
                }
            }
            Collections.sort(all, new AnchorsByPlays());
            List<Object> list = new ArrayList<Object>();
            for (Anchor a : Reply.page(all, page, per)) {
                list.add(Reply.obj("uid", a.uid, "nickname", a.nickname, "avatar_url_large", pic("anchor", a.uid)));
            }
            Reply.json(ex, 200, Reply.obj("total_count", all.size(), "zhubos", Reply.arr(list)));
        } else if (route.equals("zhubo/albums") && anchors.containsKey(id)) {
            List<Album> all = new ArrayList<Album>();
            for (Album a : albums.values()) {
                if (a.anchor.uid == id) {
                    all.add(a);
                }
            }
            Collections.sort(all, new AlbumsByUpdate());
            albumPage(ex, all, page, per);
        } else if (route.equals("categories/hot_albums") && category != null) {
            String tag = q.containsKey("tag") ? q.get("tag").trim() : "";
            List<Album> all = new ArrayList<Album>();
            for (Album a : albums.values()) {
                if (a.anchor.category == id && (tag.isEmpty() || a.tag.equalsIgnoreCase(tag))) {
                    all.add(a);
                }
            }
            Collections.sort(all, new AlbumsByPlays());
            albumPage(ex, all, page, per);
        } else if (route.equals("albums/tracks") && albums.containsKey(id)) {
            Album a = albums.get(id);
            List<Track> all = new ArrayList<Track>(a.tracks);
            if (!"true".equals(q.get("is_asc"))) {
                Collections.reverse(all);
            }
            List<Object> list = new ArrayList<Object>();
            for (Track t : Reply.page(all, page, per)) {
                list.add(Reply.obj("id", t.id, "title", t.title, "cover_url_large", pic("album", a.id),
                        "play_url_64", Media.audio(HOST, "track" + t.id), "nickname", a.anchor.nickname,
                        "created_at", t.createdAt, "plays_count", t.plays));
            }
            Reply.json(ex, 200, Reply.obj("album", Reply.obj("id", a.id, "title", a.title,
                    "cover_url_large", pic("album", a.id), "total_count", all.size(), "tracks", Reply.arr(list))));
        } else {
            Reply.json(ex, 404, Reply.obj("ret", 404, "msg", "not found"));
        }
    }

    private void albumPage(HttpExchange ex, List<Album> all, int page, int per) throws IOException {
        List<Object> list = new ArrayList<Object>();
        for (Album a : Reply.page(all, page, per)) {
            list.add(Reply.obj("id", a.id, "title", a.title, "cover_url_large", pic("album", a.id),
                    "last_uptrack_at", a.lastUpTrack(), "plays_count", a.plays()));
        }
        Reply.json(ex, 200, Reply.obj("total_count", all.size(), "albums", Reply.arr(list)));
    }

    static final class AlbumsByPlays implements Comparator<Album> {
        @Override
        public int compare(Album a, Album b) {
            return Long.compare(b.plays(), a.plays());
        }
    }

    static final class AlbumsByUpdate implements Comparator<Album> {
        @Override
        public int compare(Album a, Album b) {
            return b.lastUpTrack().compareTo(a.lastUpTrack());
        }
    }

    final class AnchorsByPlays implements Comparator<Anchor> {
        @Override
        public int compare(Anchor a, Anchor b) {
            return Long.compare(plays(b), plays(a));
        }

        private long plays(Anchor anchor) {
            long n = 0;
            for (Album al : albums.values()) {
                n += al.anchor == anchor ? al.plays() : 0;
            }
            return n;
        }
    }
}
