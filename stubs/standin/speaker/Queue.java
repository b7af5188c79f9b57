/*
 * Stand-in for a play queue kept by a Wi-Fi speaker: the playing queue, or one it stores by name
 * (CreateQueue, BackUpQueue), with the ListInfo fields the app sent along.
 */
package standin.speaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Queue {
    public String name;
    public String source = "";
    /** ListInfo elements other than Source and TrackNumber, as sent (SearchUrl, PicUrl, ...). */
    public final Map<String, String> info = new LinkedHashMap<String, String>();
    public final List<Track> tracks = new ArrayList<Track>();

    public Queue(String name) {
        this.name = name;
    }

    /** The PlayList XML the app reads back (BrowseQueue). */
    public String toXml(boolean withTracks) {
        StringBuilder b = new StringBuilder("<PlayList>\n<ListName>").append(Xml.esc(name))
                .append("</ListName>\n<ListInfo>\n<Source>").append(Xml.esc(source)).append("</Source>\n");
        for (Map.Entry<String, String> e : info.entrySet()) {
            b.append('<').append(e.getKey()).append('>').append(Xml.esc(e.getValue()))
                    .append("</").append(e.getKey()).append(">\n");
        }
        b.append("<TrackNumber>").append(tracks.size()).append("</TrackNumber>\n</ListInfo>\n");
        if (withTracks) {
            b.append("<Tracks>\n");
            for (Track t : tracks) {
                b.append("<Track><URL>").append(Xml.esc(t.uri)).append("</URL><Metadata>")
                        .append(Xml.esc(t.didl())).append("</Metadata></Track>\n");
            }
            b.append("</Tracks>\n");
        }
        return b.append("</PlayList>").toString();
    }
}
