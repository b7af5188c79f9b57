// The app maker's own parser of the list of stored queues (BrowseQueue TotalQueue): Douban
// entries become Douban stations, the others stations with a name and a picture.
package org.teleal.cling.support.c.a.b.d;

import android.util.Log;

import org.w3c.dom.Element;

public class TotalQueueParser {

    /**
     * Each child of the root is one stored queue. The Source in its ListInfo picks the entry type,
     * and the fields the two types share are filled after the branch.
     */
    public static f a(String xml) {
        f list = new f();
        try {
            Element root = org.teleal.cling.support.c.a.b.a.QueueParser.root(xml);
            for (Element playList : org.teleal.cling.support.c.a.b.a.QueueParser.children(root)) {
                Element info = org.teleal.cling.support.c.a.b.a.QueueParser.child(playList, "ListInfo");
                String source = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "Source");
                a entry;
                // This is an exact, case-sensitive match: any other source, "douban" included,
                // becomes a plain c entry.
                if (source.equals("Douban")) {
                    b station = new b();
                    station.stationId = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "StationId");
                    station.group = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "GroupName");
                    try {
                        station.trackCount = Integer.parseInt(org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "TrackNumber"));
                    } catch (NumberFormatException ex) {
                        station.trackCount = 0;
                    }
                    entry = station;
                } else {
                    entry = new c();
                }
                entry.source = source;
                // ListName sits on the queue element itself, not inside ListInfo.
                entry.name = org.teleal.cling.support.c.a.b.a.QueueParser.text(playList, "ListName");
                entry.picUrl = org.teleal.cling.support.c.a.b.a.QueueParser.text(info, "PicUrl");
                list.entries.add(entry);
            }
        } catch (Exception ex) {
            // A failure part way keeps the entries added before it, and the list object is still
            // returned.
            Log.w("PlayQueue", "Bad queue list: " + ex);
        }
        return list;
    }
}
