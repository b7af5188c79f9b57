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
    public static List<b> a(String xml) throws Exception {
        Element root = org.teleal.cling.support.c.a.b.a.b.root(xml);
        Map<Integer, b> slots = new TreeMap<Integer, b>();
        for (Element key : org.teleal.cling.support.c.a.b.a.b.children(root)) {
            String name = key.getNodeName();
            if (!name.matches("Key\\d+")) continue;
            b slot = new b();
            slot.a = org.teleal.cling.support.c.a.b.a.b.text(key, "Name");
            slot.b = j.a(org.teleal.cling.support.c.a.b.a.b.text(key, "Url"));
            slot.c = org.teleal.cling.support.c.a.b.a.b.text(key, "PicUrl");
            slot.d_3 = org.teleal.cling.support.c.a.b.a.b.text(key, "Metadata");
            slot.e = org.teleal.cling.support.c.a.b.a.b.text(key, "Source");
            slots.put(Integer.valueOf(name.substring(3)), slot);
        }
        return new ArrayList<b>(slots.values());
    }

    /** Every slot as Key1, Key2, ... in list order. */
    public static String a(List<b> slots) {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\"?><KeyList>");
        for (int n = 0; n < slots.size(); n++) {
            b slot = slots.get(n);
            sb.append("<Key").append(n + 1).append('>');
            sb.append("<Name>").append(j.a(text(slot.a))).append("</Name>");
            sb.append("<Source>").append(j.a(text(slot.e))).append("</Source>");
            sb.append("<PicUrl>").append(j.a(text(slot.c))).append("</PicUrl>");
            sb.append("<Url>").append(text(slot.b)).append("</Url>");
            sb.append("<Metadata>").append(j.a(text(slot.d_3))).append("</Metadata>");
            sb.append("</Key").append(n + 1).append('>');
        }
        sb.append("</KeyList>");
        return sb.toString();
    }

    static String text(String s) {
        return s == null ? "" : s;
    }
}
