/*
 * Stand-in for the TuneIn radio directory web service (opml.radiotime.com), answering OPML from a
 * small tree of folders and stations it holds. The partnerId parameter is carried on in the URLs
 * it gives, and otherwise ignored.
 *   /Browse.ashx                  the root folders, as type="link" outlines
 *   /Browse.ashx?c=<key>          a top folder (music, talk, sports, local)
 *   /Browse.ashx?id=<guide id>    a genre folder
 *   A folder lists its sub-folders (type="link") and its stations (type="audio", with text, URL,
 *   guide_id, image, bitrate, subtext, item="station"), each group under an outline without type
 *   when it holds both, as the directory groups them.
 *   /Tune.ashx?id=<station id>    text: the station's stream URL, one a line
 * An unknown folder or station gets status 400 with an OPML fault.
 */
package standin.web;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

final class TuneIn implements HttpHandler {
    static final String HOST = "opml.radiotime.com";

    static final class Folder {
        final String key;
        final String title;
        final List<Folder> folders = new ArrayList<Folder>();
        final List<Station> stations = new ArrayList<Station>();

        Folder(String key, String title) {
            this.key = key;
            this.title = title;
        }

        /** A top folder is browsed by c=key, a genre folder by id=key. */
        boolean top() {
            return !key.matches("g\\d+");
        }
    }

    static final class Station {
        final String id;
        final String name;
        final int bitrate;
        final String slogan;

        Station(String id, String name, int bitrate, String slogan) {
            this.id = id;
            this.name = name;
            this.bitrate = bitrate;
            this.slogan = slogan;
        }
    }

    private final Folder root = new Folder("", "Browse");
    private final Map<String, Folder> folders = new LinkedHashMap<String, Folder>();
    private final Map<String, Station> stations = new LinkedHashMap<String, Station>();

    TuneIn() {
        Folder local = folder(root, "local", "Local Radio");
        Folder music = folder(root, "music", "Music");
        Folder talk = folder(root, "talk", "Talk");
        Folder sports = folder(root, "sports", "Sports");
        Folder pop = folder(music, "g1001", "Pop");
        Folder jazz = folder(music, "g1002", "Jazz");
        Folder classical = folder(music, "g1003", "Classical");
        Folder news = folder(talk, "g2001", "News");
        Folder comedy = folder(talk, "g2002", "Comedy");
        station(local, "s3001", "City FM 101.5", 128, "Your city, your music");
        station(local, "s3002", "Harbor Radio", 64, "News and weather from the harbor");
        station(pop, "s3003", "Pop Hits 24", 128, "Non-stop pop hits");
        station(pop, "s3004", "Chart Radio", 96, "This week's top 40");
        station(jazz, "s3005", "Smooth Jazz Lounge", 128, "Smooth jazz all day");
        station(classical, "s3006", "Classic Hall", 192, "Symphonies and sonatas");
        station(news, "s3007", "World News Now", 64, "News on the hour");
        station(comedy, "s3008", "Laugh Line", 64, "Stand-up around the clock");
        station(sports, "s3009", "Sports Talk 1200", 64, "Scores and talk");
        station(sports, "s3010", "Match Day Live", 96, "Live commentary");
        station(music, "s3011", "Eclectic Mix", 128, "A bit of everything");
    }

    private Folder folder(Folder parent, String key, String title) {
        Folder f = new Folder(key, title);
        parent.folders.add(f);
        folders.put(key, f);
        return f;
    }

    private void station(Folder f, String id, String name, int bitrate, String slogan) {
        Station s = new Station(id, name, bitrate, slogan);
        f.stations.add(s);
        stations.put(id, s);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        if (Media.serve(ex)) {
            return;
        }
        String path = ex.getRequestURI().getPath();
        Map<String, String> q = Reply.query(ex);
        String partner = q.containsKey("partnerId") ? "&partnerId=" + URLEncoder.encode(q.get("partnerId"), "UTF-8") : "";
        if (path.equalsIgnoreCase("/Browse.ashx")) {
            Folder f = q.containsKey("c") ? folders.get(q.get("c")) : q.containsKey("id") ? folders.get(q.get("id")) : root;
            if (f == null || (q.containsKey("c") && !f.top()) || (q.containsKey("id") && f.top())) {
                fault(ex, "Invalid category or id");
                return;
            }
            StringBuilder b = new StringBuilder();
            boolean both = !f.folders.isEmpty() && !f.stations.isEmpty();
            if (!f.stations.isEmpty()) {
                b.append(both ? "<outline text=\"Stations\" key=\"stations\">" : "");
                for (Station s : f.stations) {
                    // Every station is given reliability 99 and format mp3 here, whatever the
                    // station. The real TuneIn directory reports reliability and formats for each
                    // station on its own.
                    b.append("<outline type=\"audio\" text=\"").append(esc(s.name + " (" + f.title + ")"))
                            .append("\" URL=\"").append(esc("http://" + HOST + "/Tune.ashx?id=" + s.id + partner))
                            .append("\" bitrate=\"").append(s.bitrate).append("\" reliability=\"99\" guide_id=\"")
                            .append(s.id).append("\" subtext=\"").append(esc(s.slogan))
                            .append("\" formats=\"mp3\" item=\"station\" image=\"")
                            .append(esc(Media.pic(HOST, "station", s.id, 0, 0))).append("\" now_playing_id=\"")
                            .append(s.id).append("\" preset_id=\"").append(s.id).append("\"/>");
                }
                b.append(both ? "</outline>" : "");
            }
            if (!f.folders.isEmpty()) {
                b.append(both ? "<outline text=\"Explore " + esc(f.title) + "\" key=\"related\">" : "");
                for (Folder sub : f.folders) {
                    String url = "http://" + HOST + "/Browse.ashx?" + (sub.top() ? "c=" : "id=") + sub.key + partner;
                    b.append("<outline type=\"link\" text=\"").append(esc(sub.title)).append("\" URL=\"")
                            .append(esc(url)).append("\" key=\"").append(sub.key).append("\"")
                            .append(sub.top() ? "" : " guide_id=\"" + sub.key + "\"").append("/>");
                }
                b.append(both ? "</outline>" : "");
            }
            opml(ex, 200, f.title, b.toString());
        } else if (path.equalsIgnoreCase("/Tune.ashx") && stations.containsKey(q.get("id"))) {
            Reply.text(ex, 200, "audio/x-mpegurl", Media.audio(HOST, q.get("id")) + "\n");
        } else if (path.equalsIgnoreCase("/Tune.ashx")) {
            fault(ex, "Invalid station");
        } else {
            Reply.text(ex, 404, "text/plain", "not found\n");
        }
    }

    private static void fault(HttpExchange ex, String why) throws IOException {
        Reply.text(ex, 400, "text/x-opml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><opml version=\"1\"><head>"
                + "<status>400</status><fault>" + esc(why) + "</fault></head><body></body></opml>");
    }

    private static void opml(HttpExchange ex, int status, String title, String body) throws IOException {
        Reply.text(ex, status, "text/x-opml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?><opml version=\"1\"><head><title>"
                + esc(title) + "</title><status>" + status + "</status></head><body>" + body + "</body></opml>");
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
