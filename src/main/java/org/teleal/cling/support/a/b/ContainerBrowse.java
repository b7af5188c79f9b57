// The app maker's own ContentDirectory browse: lists the children of a container of a media
// server as DidlNodes (containers and items).
package org.teleal.cling.support.a.b;

import android.util.Log;

import com.galsaza.device.DidlNode;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.meta.Service;
import org.teleal.cling.support.model.DIDLObject;
import org.teleal.cling.support.model.Res;
import org.teleal.cling.support.model.container.Container;
import org.teleal.cling.support.model.item.Item;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Builds a ContentDirectory Browse of one container's direct children; the three-argument a is its
 * failure path, and the parsed children reach the abstract a(ArrayList).
 */
public abstract class ContainerBrowse extends org.teleal.cling.controlpoint.ActionCallback {
    /**
     * Kept so that every DidlNode built from the result is tied to the service that was browsed.
     */
    final Service service;

    public ContainerBrowse(Service service, Container container) {
        super(new ActionInvocation(service.b("Browse")));
        this.service = service;
        a().a("ObjectID", container.a());
        a().a("BrowseFlag", "BrowseDirectChildren");
        // In ContentDirectory, a Filter of "*" asks for every property the server has.
        a().a("Filter", "*");
        // StartingIndex 0 with RequestedCount 0 asks for all children from the first one, so the
        // whole container comes back in one answer.
        a().a("StartingIndex", "0");
        a().a("RequestedCount", "0");
        // An empty SortCriteria leaves the order of the children to the server.
        a().a("SortCriteria", "");
    }

    @Override
    public void a(ActionInvocation invocation) {
        ArrayList<DidlNode> nodes = new ArrayList<DidlNode>();
        try {
            // Result holds the DIDL-Lite text; when the output is missing, String.valueOf gives
            // "null", which fails to parse and ends in the catch below.
            Object result = invocation.b().get("Result");
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Namespace awareness is needed for getLocalName and for getElementsByTagNameNS("*",
            // ...) to match dc:title, upnp:class and the like whatever their prefix; without it
            // getLocalName returns null and no node would be added.
            factory.setNamespaceAware(true);
            // The trim removes whitespace before the XML declaration, which the parser would
            // otherwise reject.
            Element root = factory.newDocumentBuilder()
                    .parse(new ByteArrayInputStream(String.valueOf(result).trim().getBytes(StandardCharsets.UTF_8)))
                    .getDocumentElement();
            // Only the direct children of the DIDL-Lite root are read; nested elements are reached
            // through text and the res lookup.
            for (Node n = root.getFirstChild(); n != null; n = n.getNextSibling()) {
                if (n.getNodeType() != Node.ELEMENT_NODE) continue;
                Element e = (Element) n;
                String id = e.getAttribute("id");
                String parentID = e.getAttribute("parentID");
                DIDLObject.Class clazz = new DIDLObject.Class(text(e, "class"));
                if ("container".equals(e.getLocalName())) {
                    Integer childCount = null;
                    // childCount is optional and stays null when absent; a non-numeric value
                    // throws NumberFormatException and fails the whole browse.
                    if (e.getAttribute("childCount").length() > 0) childCount = Integer.valueOf(e.getAttribute("childCount"));
                    nodes.add(new DidlNode(new Container(id, parentID, text(e, "title"), text(e, "creator"), clazz, childCount), service, false));
                } else if ("item".equals(e.getLocalName())) {
                    // The lookup covers all descendants, and each res keeps only its trimmed URI
                    // text and, when given, its duration attribute.
                    NodeList resList = e.getElementsByTagNameNS("*", "res");
                    Res[] resources = new Res[resList.getLength()];
                    for (int i = 0; i < resources.length; i++) {
                        Element res = (Element) resList.item(i);
                        resources[i] = new Res(null, null, res.getTextContent().trim());
                        if (res.getAttribute("duration").length() > 0) resources[i].setDuration(res.getAttribute("duration"));
                    }
                    Item item = new Item(id, parentID, text(e, "title"), text(e, "creator"), clazz, resources);
                    // Stays null when the item has no albumArtURI element.
                    item.setAlbumArtURI(text(e, "albumArtURI"));
                    nodes.add(new DidlNode(item, service));
                }
            }
        } catch (Exception e) {
            // Any parse or number error drops the nodes collected so far; the invocation is marked
            // failed and the failure path is called directly, so a(nodes) is never reached.
            invocation.setFailure("Bad browse result: " + e);
            a(invocation, null, "Error: bad browse result: " + e);
            return;
        }
        // Reached only when the whole result parsed; an empty container gives an empty list, not
        // null.
        a(nodes);
    }

    /**
     * Returns the trimmed text of the first descendant with that local name in any namespace, or
     * null when there is none.
     */
    static String text(Element parent, String localName) {
        NodeList list = parent.getElementsByTagNameNS("*", localName);
        return list.getLength() == 0 ? null : list.item(0).getTextContent().trim();
    }

    /** received: the children of the container. */
    public abstract void a(ArrayList<DidlNode> nodes);

    @Override
    public void a(ActionInvocation invocation, UpnpResponse response, String message) {
        // Only logs, so on failure the subclass gets no list at all.
        Log.w("ContentDirectory", "Browse failed: " + message);
    }
}
