// The app maker's own KeyMapping XML code (GetKeyMapping / SetKeyMapping QueueContext):
// <KeyList><Key1><Name/><Source/><PicUrl/><Url/><Metadata/></Key1>...</KeyList>.
package org.teleal.cling.support.c.a.c;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.teleal.cling.support.c.a.XmlEscape;
import org.w3c.dom.Element;

public class KeyMappingXml {

    /** The slots in key order (Key1 first); throws when the text is not a KeyList. */
    public static List<KeySlot> a(String xml) throws Exception {
        Element root = org.teleal.cling.support.c.a.b.a.QueueParser.root(xml);
        // A TreeMap on the key number keeps numeric order, so Key10 comes after Key2 where name
        // order would put it first; a repeated number keeps the last slot read.
        Map<Integer, KeySlot> slots = new TreeMap<Integer, KeySlot>();
        for (Element key : org.teleal.cling.support.c.a.b.a.QueueParser.children(root)) {
            String name = key.getNodeName();
            // Children that are not Key followed by digits, such as Name or KeyA, are skipped.
            if (!name.matches("Key\\d+")) continue;
            KeySlot slot = new KeySlot();
            slot.name = org.teleal.cling.support.c.a.b.a.QueueParser.text(key, "Name");
            // Only the Url is escaped on reading, because the writer puts it out as it stands;
            // every other field is escaped when written.
            slot.url = XmlEscape.escape(org.teleal.cling.support.c.a.b.a.QueueParser.text(key, "Url"));
            slot.picUrl = org.teleal.cling.support.c.a.b.a.QueueParser.text(key, "PicUrl");
            slot.metadata = org.teleal.cling.support.c.a.b.a.QueueParser.text(key, "Metadata");
            slot.source = org.teleal.cling.support.c.a.b.a.QueueParser.text(key, "Source");
            // Drops the Key prefix; a number too large for an int makes Integer.valueOf throw, and
            // the whole read fails.
            slots.put(Integer.valueOf(name.substring(3)), slot);
        }
        // Gaps close up: Key1 and Key3 give two slots, which the writer then numbers Key1 and
        // Key2.
        return new ArrayList<KeySlot>(slots.values());
    }

    /** Every slot as Key1, Key2, ... in list order. */
    public static String a(List<KeySlot> slots) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><KeyList>");
        for (int n = 0; n < slots.size(); n++) {
            KeySlot slot = slots.get(n);
            // Keys are renumbered from list position, whatever numbers they were read under.
            sb.append("<Key").append(n + 1).append('>');
            sb.append("<Name>").append(XmlEscape.escape(text(slot.name))).append("</Name>");
            sb.append("<Source>").append(XmlEscape.escape(text(slot.source))).append("</Source>");
            sb.append("<PicUrl>").append(XmlEscape.escape(text(slot.picUrl))).append("</PicUrl>");
            sb.append("<Url>").append(text(slot.url)).append("</Url>");
            sb.append("<Metadata>").append(XmlEscape.escape(text(slot.metadata))).append("</Metadata>");
            sb.append("</Key").append(n + 1).append('>');
        }
        sb.append("</KeyList>");
        return sb.toString();
    }

    /**
     * Null fields are written as empty elements.
     */
    static String text(String s) {
        return s == null ? "" : s;
    }
}
