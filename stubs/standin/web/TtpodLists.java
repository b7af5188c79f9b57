/*
 * Stand-in for the TTPod chart, channel and singer-list web services, from the shared catalogue:
 *   v1.ard.tj.itlily.com /ttpod?a=getnewttpod&id=281   charts {"data":[{"id","type","style","title",
 *       "pic_url","big_pic_url","details","time","count","songlist":[{"singerName","songName"}]}]}
 *   v1.ard.tj.itlily.com /ttpod?a=getnewttpod&id=46    singer categories, the same fields less songlist
 *   v1.ard.tj.itlily.com /ttpod?a=getnewttpod&id=<category>&size=&page=
 *       {"data":[{"singer_id","singer_name","pic_url"}]} (size above 0 pages the list, else one page)
 *   fm.api.ttpod.com /channellist?image_type=<w>_<h>   {"data":[{"songlist_id","songlist_name","details",
 *       "parentname","desc","quantity","large_pic_url","small_pic_url","pic_url_<w>_<h>"}]}
 *   api.tumourmt.itlily.com, api.ranking.example /rank/hot, /rank/new   {"data":[song as the search gives]}
 *   lp.music.ttpod.com /pic/down?artist=<name>          the singer's picture
 */
package standin.web;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

final class TtpodLists implements HttpHandler {
    static final String[] HOSTS = {"v1.ard.tj.itlily.com", "fm.api.ttpod.com", "api.tumourmt.itlily.com",
        "api.ranking.example", Catalogue.MEDIA_HOST};
    private static final long CHARTS = 281;
    private static final long CATEGORIES = 46;
    private final Catalogue cat;

    TtpodLists(Catalogue cat) {
        this.cat = cat;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (Media.serve(ex)) {
            return;
        }
        String host = ex.getRequestHeaders().getFirst("Host").toLowerCase(Locale.ROOT).replaceAll(":\\d+$", "");
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = Reply.query(ex);
        if (host.equals(HOSTS[0]) && path.equals("/ttpod") && "getnewttpod".equals(q.get("a"))) {
            newTtpod(ex, q);
        } else if (host.equals(HOSTS[1]) && path.equals("/channellist")) {
            String type = q.containsKey("image_type") && q.get("image_type").matches("\\d{1,3}_\\d{1,3}")
                    ? q.get("image_type") : "240_200";
            String[] wh = type.split("_");
            List<Object> data = new ArrayList<Object>();
            for (Catalogue.SongSet c : cat.channels.values()) {
                data.add(Reply.obj("songlist_id", c.id, "songlist_name", c.title, "details", c.details,
                        "parentname", c.group, "desc", c.songs.size() + " songs", "quantity", c.songs.size(),
                        "large_pic_url", c.pic(400, 400), "small_pic_url", c.pic(100, 100),
                        "pic_url_" + type, c.pic(Integer.parseInt(wh[0]), Integer.parseInt(wh[1]))));
            }
            Reply.json(ex, 200, Reply.obj("data", Reply.arr(data)));
        } else if ((host.equals(HOSTS[2]) || host.equals(HOSTS[3])) && path.matches("/rank/(hot|new)")) {
            long chart = path.endsWith("hot") ? cat.hotChart : cat.newChart;
            Reply.json(ex, 200, Reply.obj("data", TtpodSearch.songs(cat.charts.get(chart).songs)));
        } else if (host.equals(HOSTS[4]) && path.equals("/pic/down") && q.containsKey("artist")
                && cat.singerNamed(q.get("artist")) != null) {
            long id = cat.singerNamed(q.get("artist")).id;
            Reply.send(ex, 200, "image/png", Media.png(200, 200, ("/pic/singer/" + id).hashCode()));
        } else {
            Reply.json(ex, 404, Reply.obj("code", 0, "msg", "not found"));
        }
    }

    private void newTtpod(HttpExchange ex, Map<String, String> q) throws IOException {
        long id = Reply.id(q.containsKey("id") ? q.get("id") : "");
        List<Object> data = new ArrayList<Object>();
        if (id == CHARTS) {
            for (Catalogue.SongSet c : cat.charts.values()) {
                List<Object> top = new ArrayList<Object>();
                for (Catalogue.Song s : c.songs.subList(0, Math.min(3, c.songs.size()))) {
                    top.add(Reply.obj("singerName", s.singer().name, "songName", s.name));
                }
                data.add(Reply.obj("id", c.id, "type", 1, "style", 1, "title", c.title, "pic_url", c.pic(0, 0),
                        "big_pic_url", c.pic(480, 480), "details", c.details, "time", c.time(),
                        "count", c.songs.size(), "songlist", Reply.arr(top)));
            }
        } else if (id == CATEGORIES) {
            for (Map.Entry<Long, String> c : cat.categories.entrySet()) {
                List<Catalogue.Singer> in = cat.singersIn(c.getKey());
                data.add(Reply.obj("id", c.getKey(), "type", 2, "style", 1, "title", c.getValue(),
                        "pic_url", Media.pic(Catalogue.MEDIA_HOST, "category", c.getKey(), 0, 0),
                        "big_pic_url", Media.pic(Catalogue.MEDIA_HOST, "category", c.getKey(), 480, 480),
                        "details", in.size() + " singers", "time", "", "count", in.size()));
            }
        } else if (cat.categories.containsKey(id)) {
            List<Catalogue.Singer> in = cat.singersIn(id);
            int size = Reply.num(q, "size", 0);
            for (Catalogue.Singer s : Reply.page(in, Reply.num(q, "page", 1), size > 0 ? size : Math.max(1, in.size()))) {
                data.add(Reply.obj("singer_id", s.id, "singer_name", s.name, "pic_url", s.pic()));
            }
        } else {
            Reply.json(ex, 404, Reply.obj("code", 0, "msg", "no list " + id));
            return;
        }
        Reply.json(ex, 200, Reply.obj("data", Reply.arr(data)));
    }
}
