// The app maker's own builder of the queue XML sent with CreateQueue, AppendTracksInQueue(Ex)
// and ReplaceQueue: ListName, ListInfo (Source, SearchUrl, TrackNumber) and the Tracks.
package org.teleal.cling.support.c.a;

import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

public class QueueXml {

    /**
     * Wraps one track in a list so it goes through the same builder, which then writes a
     * TrackNumber of 1.
     */
    public static String a(String listName, String source, String searchUrl, AlbumInfo track) {
        List<AlbumInfo> tracks = new ArrayList<AlbumInfo>();
        tracks.add(track);
        return a(listName, source, searchUrl, tracks);
    }

    /**
     * Null list name, source or search URL become empty elements, and every value is escaped, so a
     * name such as Rock & Roll is written as Rock &amp; Roll.
     */
    public static String a(String listName, String source, String searchUrl, List<AlbumInfo> tracks) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\"?><PlayList>");
        sb.append("<ListName>").append(XmlEscape.escape(text(listName))).append("</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Source>").append(XmlEscape.escape(text(source))).append("</Source>");
        sb.append("<SearchUrl>").append(XmlEscape.escape(text(searchUrl))).append("</SearchUrl>");
        // TrackNumber is taken from the same list that tracks() writes out, so it always matches
        // the number of Track elements.
        sb.append("<TrackNumber>").append(tracks.size()).append("</TrackNumber>");
        sb.append("</ListInfo>");
        tracks(sb, tracks);
        sb.append("</PlayList>");
        return sb.toString();
    }

    /** Appends the Tracks element: each track's URL and its DIDL-Lite metadata. */
    public static void tracks(StringBuilder sb, List<AlbumInfo> tracks) {
        sb.append("<Tracks>");
        for (AlbumInfo track : tracks) {
            sb.append("<Track>");
            // A null playUri is written as an empty URL element.
            sb.append("<URL>").append(XmlEscape.escape(text(track.playUri))).append("</URL>");
            // The metadata is itself DIDL-Lite XML, so it is escaped once more and travels as
            // text; a reader gets it back with getTextContent, as QueueParser does.
            sb.append("<Metadata>").append(XmlEscape.escape(org.teleal.cling.support.c.a.e.TrackMetadata.a(track))).append("</Metadata>");
            sb.append("</Track>");
        }
        sb.append("</Tracks>");
    }

    /**
     * Needed because escape returns null for null, which StringBuilder would write out as the text
     * "null".
     */
    static String text(String s) {
        return s == null ? "" : s;
    }
}
