// The app maker's own builders of the PlayList XML that BackUpQueue stores for a preset: a() for
// a list the speaker can fetch again (with its SearchUrl and page range), b() for a fixed list.
// Both carry the tracks.
package org.teleal.cling.support.c.a.a;

import com.galsaza.device.AlbumInfo;

import java.util.List;

import org.teleal.cling.support.c.a.QueueXml;
import org.teleal.cling.support.c.a.XmlEscape;
import org.teleal.cling.support.playlist.item.ListInfoItem;

public class PresetPlayList {

    public static String a(ListInfoItem item, List<AlbumInfo> tracks) {
        return build(item, tracks, true);
    }

    public static String b(ListInfoItem item, List<AlbumInfo> tracks) {
        return build(item, tracks, false);
    }

    static String build(ListInfoItem item, List<AlbumInfo> tracks, boolean online) {
        StringBuilder sb = new StringBuilder();
        sb.append("<?xml version=\"1.0\"?><PlayList>");
        sb.append("<ListName>").append(XmlEscape.escape(item.Name)).append("</ListName>");
        sb.append("<ListInfo>");
        sb.append("<Source>").append(XmlEscape.escape(item.Source)).append("</Source>");
        if (online) sb.append("<SearchUrl>").append(XmlEscape.escape(item.SearchUrl)).append("</SearchUrl>");
        sb.append("<TrackNumber>").append(tracks.size()).append("</TrackNumber>");
        sb.append("<Quality>").append(item.Quality).append("</Quality>");
        sb.append("<UpdateTime>").append(item.UpdateTime).append("</UpdateTime>");
        sb.append("<LastPlayIndex>").append(item.LastPlayIndex).append("</LastPlayIndex>");
        if (online) {
            sb.append("<RangeStart>").append(item.rangeStart).append("</RangeStart>");
            sb.append("<RangeEnd>").append(item.rangeEnd).append("</RangeEnd>");
        }
        sb.append("</ListInfo>");
        QueueXml.tracks(sb, tracks);
        sb.append("</PlayList>");
        return sb.toString();
    }
}
