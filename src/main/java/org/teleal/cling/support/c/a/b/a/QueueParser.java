// The app maker's own parser of a browsed queue (PlayList XML: ListName, ListInfo and Tracks,
// each Track a URL and its DIDL-Lite Metadata).
package org.teleal.cling.support.c.a.b.a;

import android.util.Log;

import com.galsaza.device.AlbumInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class QueueParser {

    public static c a(String xml) {
        c result = new c();
        try {
            Element root = root(xml);
            result.name = text(root, "ListName");
            String source = text(child(root, "ListInfo"), "Source");
            for (Element track : children(child(root, "Tracks"))) {
                AlbumInfo info = null;
                String metadata = text(track, "Metadata");
                if (metadata.length() > 0) {
                    try {
                        info = org.teleal.cling.support.c.a.e.TrackMetadata.a(metadata);
                    } catch (Exception e) {
                        Log.w("PlayQueue", "Bad track metadata: " + e);
                    }
                }
                if (info == null) info = new AlbumInfo();
                String url = text(track, "URL");
                if (info.playUri.length() == 0) info.playUri = url;
                info.sourceType = source;
                result.tracks.add(info);
            }
        } catch (Exception e) {
            Log.w("PlayQueue", "Bad queue: " + e);
        }
        return result;
    }

    /** The root element of an XML text. */
    public static Element root(String xml) throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.trim().getBytes(StandardCharsets.UTF_8))).getDocumentElement();
    }

    /** The element children of an element (none for null). */
    public static List<Element> children(Element parent) {
        List<Element> list = new ArrayList<Element>();
        if (parent == null) return list;
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n.getNodeType() == Node.ELEMENT_NODE) list.add((Element) n);
        }
        return list;
    }

    /** The first child element with this name, or null. */
    public static Element child(Element parent, String name) {
        for (Element e : children(parent)) {
            if (e.getNodeName().equals(name)) return e;
        }
        return null;
    }

    /** The trimmed text of the first child element with this name; "" when there is none. */
    public static String text(Element parent, String name) {
        Element e = child(parent, name);
        return e == null ? "" : e.getTextContent().trim();
    }
}
