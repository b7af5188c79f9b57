// The app maker's own Douban metadata code: a Douban track's DIDL-Lite to a DoubanAlbumInfo
// (song:sid, song:channelid and song:like beside the common fields).
package org.teleal.cling.support.c.a.b.b;

import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DoubanAlbumInfo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

public class DoubanMetadata {

    /**
     * Reads the common fields through TrackMetadata.a, which throws when there is no item, then
     * parses the same text a second time to pick up the three song fields.
     */
    public static AlbumInfo a(String didl) throws Exception {
        DoubanAlbumInfo info = new DoubanAlbumInfo();
        info.copyFrom(org.teleal.cling.support.c.a.e.TrackMetadata.a(didl));
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Namespace awareness is what lets the local-name lookup below match prefixed elements
        // such as song:sid.
        factory.setNamespaceAware(true);
        // Trimmed first, since white space before the XML declaration makes the parser reject the
        // text.
        Document doc = factory.newDocumentBuilder().parse(new ByteArrayInputStream(didl.trim().getBytes(StandardCharsets.UTF_8)));
        info.songId2 = text(doc, "sid");
        info.stationId = text(doc, "channelid");
        info.songLike = text(doc, "like");
        return info;
    }

    static String text(Document doc, String localName) {
        NodeList list = doc.getElementsByTagNameNS("*", localName);
        // The first match anywhere in the document, trimmed; a missing field gives "" rather than
        // null.
        return list.getLength() == 0 ? "" : list.item(0).getTextContent().trim();
    }
}
