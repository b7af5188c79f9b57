/*
 * Stand-in for a track held by a Wi-Fi speaker: one entry of its play queue or of its USB disk,
 * with the DIDL-Lite metadata the speaker reports for it (as the app sent it, or built).
 */
package standin.speaker;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Track {
    public String title = "";
    public String artist = "";
    public String album = "";
    public String albumArtUri = "";
    public String uri = "";
    /** Seconds. */
    public int duration = 180;
    public String id = "0";
    /** Douban tracks: the station (channel) id; null for other tracks. */
    public String channelId;
    /** Douban tracks: liked (SetSongsRecord like_song). */
    public boolean like;
    /** The DIDL-Lite the app handed over with the track, reported back as given; null: built. */
    public String metadata;

    public Track() {
    }

    public Track(String title, String artist, String album, String uri, int duration) {
        this.title = title;
        this.artist = artist;
        this.album = album;
        this.uri = uri;
        this.duration = duration;
    }

    /** A queue entry as the app sends it: the play URL and its DIDL-Lite. */
    public static Track fromQueue(String url, String didl) {
        Track t = new Track();
        t.uri = url;
        t.metadata = didl;
        t.title = find(didl, "<dc:title>(.*?)</dc:title>");
        t.artist = find(didl, "<upnp:artist>(.*?)</upnp:artist>");
        if (t.artist.length() == 0) {
            t.artist = find(didl, "<dc:creator>(.*?)</dc:creator>");
        }
        t.album = find(didl, "<upnp:album>(.*?)</upnp:album>");
        t.albumArtUri = find(didl, "<upnp:albumArtURI>(.*?)</upnp:albumArtURI>");
        t.id = find(didl, "<song:id>(.*?)</song:id>");
        if (t.id.length() == 0) {
            t.id = find(didl, "<item[^>]*\\sid=\"([^\"]*)\"");
        }
        if (t.uri.length() == 0) {
            t.uri = find(didl, "<res[^>]*>(.*?)</res>");
        }
        long d = Xml.parseTime(find(didl, "duration=\"([^\"]*)\""));
        t.duration = d > 0 ? (int) d : 180;
        return t;
    }

    private static String find(String s, String regex) {
        if (s == null) {
            return "";
        }
        Matcher m = Pattern.compile(regex, Pattern.DOTALL | Pattern.CASE_INSENSITIVE).matcher(s);
        return m.find() ? Xml.unesc(m.group(1).trim()) : "";
    }

    public String didl() {
        if (metadata != null && metadata.length() > 0) {
            return metadata;
        }
        return "<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\""
                + " xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\""
                + " xmlns:song=\"urn:schemas-wiimu-com:song\">"
                + "<item id=\"" + Xml.esc(id) + "\" parentID=\"-1\" restricted=\"1\">"
                + "<dc:title>" + Xml.esc(title) + "</dc:title>"
                + "<dc:creator>" + Xml.esc(artist) + "</dc:creator>"
                + "<upnp:artist>" + Xml.esc(artist) + "</upnp:artist>"
                + "<upnp:album>" + Xml.esc(album) + "</upnp:album>"
                + "<upnp:albumArtURI>" + Xml.esc(albumArtUri) + "</upnp:albumArtURI>"
                + "<upnp:class>object.item.audioItem.musicTrack</upnp:class>"
                + "<song:id>" + Xml.esc(id) + "</song:id>"
                + (channelId == null ? "" : "<song:sid>" + Xml.esc(id) + "</song:sid><song:channelid>" + Xml.esc(channelId)
                        + "</song:channelid><song:like>" + (like ? 1 : 0) + "</song:like>")
                + "<res protocolInfo=\"http-get:*:audio/mpeg:*\" duration=\"" + Xml.time(duration) + ".000\">"
                + Xml.esc(uri) + "</res>"
                + "</item></DIDL-Lite>";
    }
}
