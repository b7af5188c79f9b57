// The app maker's own track metadata code: DIDL-Lite to AlbumInfo and back (the TrackMetaData of
// AVTransport and the Metadata of every PlayQueue track).
package org.teleal.cling.support.c.a.e;

import com.galsaza.device.AlbumInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.support.c.a.XmlEscape;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class TrackMetadata {

    /**
     * Parses namespace-aware so elements are found by local name whatever their prefix, and
     * returns the first item element in any namespace; text without one throws
     * IllegalArgumentException.
     */
    static Element item(String didl) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(didl.trim().getBytes(StandardCharsets.UTF_8)));
        NodeList items = doc.getElementsByTagNameNS("*", "item");
        if (items.getLength() == 0) throw new IllegalArgumentException("No item in the metadata");
        return (Element) items.item(0);
    }

    /** The text of the first element with this local name under the item, or null. */
    static String text(Element item, String localName) {
        NodeList list = item.getElementsByTagNameNS("*", localName);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }

    /**
     * Missing or non-numeric ids count as 0; surrounding spaces are allowed, so " 42 " gives 42.
     */
    static long number(String value) {
        try {
            return value == null ? 0 : Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** Reads a DIDL-Lite item; throws when the text is not one. */
    public static AlbumInfo a(String didl) throws Exception {
        Element item = item(didl);
        AlbumInfo info = new AlbumInfo();
        // Lookups search all descendants of the item, so title matches dc:title and id matches the
        // song:id element, not the item's id attribute.
        String title = text(item, "title");
        String creator = text(item, "creator");
        String artist = text(item, "artist");
        String album = text(item, "album");
        String art = text(item, "albumArtURI");
        // Title, album and art are set only when present, so AlbumInfo's own values are left in
        // place otherwise.
        if (title != null) info.title = title;
        if (album != null) info.album = album;
        // Artist falls back to creator and then to "", and creator then falls back to the resolved
        // artist. With only dc:creator "X" both become "X"; with only upnp:artist "Y" both become
        // "Y"; with neither, both are "".
        info.artist = artist != null ? artist : creator != null ? creator : "";
        info.creator = creator != null ? creator : info.artist;
        if (art != null) info.albumArtUri = art;
        NodeList res = item.getElementsByTagNameNS("*", "res");
        // Only the first res counts: its text is the play URI and its duration attribute, when
        // present, the length.
        if (res.getLength() > 0) {
            Element first = (Element) res.item(0);
            info.playUri = first.getTextContent().trim();
            String duration = first.getAttribute("duration");
            if (duration.length() > 0) {
                try {
                    // Times 1000 to match the milliseconds that the writer divides back by 1000; a
                    // value the conversion rejects with a RuntimeException leaves duration 0.
                    info.duration = ModelUtil.c(duration) * 1000L;
                } catch (RuntimeException e) {
                    info.duration = 0;
                }
            }
        }
        info.songId = number(text(item, "id"));
        info.albumId = number(text(item, "albumid"));
        info.singerId = number(text(item, "singerid"));
        return info;
    }

    /** Writes a DIDL-Lite item for a track (its duration is in milliseconds). */
    public static String a(AlbumInfo info) {
        StringBuilder sb = new StringBuilder();
        // The song prefix is declared so the song:id, song:albumid and song:singerid written below
        // are read back by local name.
        sb.append("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\"");
        sb.append(" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"");
        sb.append(" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\"");
        sb.append(" xmlns:song=\"urn:schemas-wiimu-com:song\">");
        // parentID -1 and restricted 1 are fixed. The songId appears both here and as song:id, and
        // the reader takes the element.
        sb.append("<item id=\"").append(info.songId).append("\" parentID=\"-1\" restricted=\"1\">");
        // Null strings are written as empty and all text is escaped, so an ampersand in a title
        // keeps the XML well-formed.
        sb.append("<dc:title>").append(XmlEscape.escape(value(info.title))).append("</dc:title>");
        sb.append("<dc:creator>").append(XmlEscape.escape(value(info.creator))).append("</dc:creator>");
        sb.append("<upnp:artist>").append(XmlEscape.escape(value(info.artist))).append("</upnp:artist>");
        sb.append("<upnp:album>").append(XmlEscape.escape(value(info.album))).append("</upnp:album>");
        sb.append("<upnp:albumArtURI>").append(XmlEscape.escape(value(info.albumArtUri))).append("</upnp:albumArtURI>");
        sb.append("<upnp:class>object.item.audioItem.musicTrack</upnp:class>");
        sb.append("<song:id>").append(info.songId).append("</song:id>");
        sb.append("<song:albumid>").append(info.albumId).append("</song:albumid>");
        sb.append("<song:singerid>").append(info.singerId).append("</song:singerid>");
        // Negative durations clamp to 0 and the integer division drops the sub-second part: 61500
        // ms goes out as 61 seconds.
        long seconds = Math.max(0, info.duration) / 1000L;
        sb.append("<res protocolInfo=\"http-get:*:audio/mpeg:*\" duration=\"").append(ModelUtil.a(seconds)).append(".000\">");
        sb.append(XmlEscape.escape(value(info.playUri))).append("</res>");
        sb.append("</item></DIDL-Lite>");
        return sb.toString();
    }

    /**
     * Turns null into "" so no field is written as the word null.
     */
    static String value(String s) {
        return s == null ? "" : s;
    }
}
