// The app maker's own KeyMapping XML code (GetKeyMapping / SetKeyMapping QueueContext):
// <KeyList><Key1><Name/><Source/><PicUrl/><Url/><Metadata/></Key1>...</KeyList>.
package org.teleal.cling.support.c.a.c;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.teleal.cling.support.c.a.j;
import org.w3c.dom.Element;

public class c {

    /** The slots in key order (Key1 first); throws when the text is not a KeyList. */
    public static List<KeySlot> a(String xml) throws Exception {
        Element root = org.teleal.cling.support.c.a.b.a.b.root(xml);
        Map<Integer, KeySlot> slots = new TreeMap<Integer, KeySlot>();
        for (Element key : org.teleal.cling.support.c.a.b.a.b.children(root)) {
            String name = key.getNodeName();
            if (!name.matches("Key\\d+")) continue;
            KeySlot slot = new KeySlot();
            slot.name = org.teleal.cling.support.c.a.b.a.b.text(key, "Name");
            slot.url = j.a(org.teleal.cling.support.c.a.b.a.b.text(key, "Url"));
            slot.picUrl = org.teleal.cling.support.c.a.b.a.b.text(key, "PicUrl");
            slot.metadata = org.teleal.cling.support.c.a.b.a.b.text(key, "Metadata");
            slot.source = org.teleal.cling.support.c.a.b.a.b.text(key, "Source");
            slots.put(Integer.valueOf(name.substring(3)), slot);
        }
        return new ArrayList<KeySlot>(slots.values());
    }

    /** Every slot as Key1, Key2, ... in list order. */
    public static String a(List<KeySlot> slots) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><KeyList>");
        for (int n = 0; n < slots.size(); n++) {
            KeySlot slot = slots.get(n);
            sb.append("<Key").append(n + 1).append('>');
            sb.append("<Name>").append(j.a(text(slot.name))).append("</Name>");
            sb.append("<Source>").append(j.a(text(slot.source))).append("</Source>");
            sb.append("<PicUrl>").append(j.a(text(slot.picUrl))).append("</PicUrl>");
            sb.append("<Url>").append(text(slot.url)).append("</Url>");
            sb.append("<Metadata>").append(j.a(text(slot.metadata))).append("</Metadata>");
            sb.append("</Key").append(n + 1).append('>');
        }
        sb.append("</KeyList>");
        return sb.toString();
    }

    static String text(String s) {
        return s == null ? "" : s;
    }
}
