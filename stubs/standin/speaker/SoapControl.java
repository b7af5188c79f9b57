/*
 * Stand-in for a Wi-Fi speaker's UPnP control: reads a SOAP request, runs the action against the
 * speaker's state (AVTransport, RenderingControl and their vendor actions here, PlayQueue in
 * PlayQueueActions, ContentDirectory of the USB disk's media server) and writes the SOAP answer
 * or fault.
 */
package standin.speaker;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.w3c.dom.Element;

class SoapControl {
    private final Speaker sp;
    private final PlayQueueActions pq;

    SoapControl(Speaker sp) {
        this.sp = sp;
        this.pq = new PlayQueueActions(sp);
    }

    /** Returns {status, body}. */
    String[] handle(String service, String soapAction, String request) {
        String action = null;
        String type = Services.serviceType(service);
        try {
            Element body = Xml.child(Xml.parse(request).getDocumentElement(), "Body");
            Element call = Xml.child(body, null);
            if (call == null) {
                throw new UpnpError(401, "Invalid Action");
            }
            action = Xml.local(call);
            Map<String, String> in = new LinkedHashMap<String, String>();
            for (Element arg : Xml.children(call, null)) {
                in.put(Xml.local(arg), arg.getTextContent());
            }
            if (!Services.has(service, action)) {
                throw new UpnpError(401, "Invalid Action");
            }
            Map<String, String> out = invoke(service, action, in);
            StringBuilder b = new StringBuilder(envelope()).append("<u:").append(action).append("Response xmlns:u=\"")
                    .append(type).append("\">");
            for (Map.Entry<String, String> e : out.entrySet()) {
                b.append('<').append(e.getKey()).append('>').append(Xml.esc(e.getValue())).append("</")
                        .append(e.getKey()).append('>');
            }
            b.append("</u:").append(action).append("Response></s:Body></s:Envelope>");
            return new String[] {"200", b.toString()};
        } catch (UpnpError e) {
            return fault(e.code, e.getMessage());
        } catch (Exception e) {
            return fault(501, "Action Failed: " + e);
        }
    }

    private static String envelope() {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<s:Envelope xmlns:s=\"http://schemas.xmlsoap.org/soap/envelope/\" "
                + "s:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\"><s:Body>";
    }

    private static String[] fault(int code, String description) {
        return new String[] {"500", envelope() + "<s:Fault><faultcode>s:Client</faultcode><faultstring>UPnPError</faultstring>"
                + "<detail><UPnPError xmlns=\"urn:schemas-upnp-org:control-1-0\"><errorCode>" + code
                + "</errorCode><errorDescription>" + Xml.esc(description) + "</errorDescription></UPnPError></detail>"
                + "</s:Fault></s:Body></s:Envelope>"};
    }

    static int num(Map<String, String> in, String name) throws UpnpError {
        try {
            return Integer.parseInt(in.get(name).trim());
        } catch (Exception e) {
            throw new UpnpError(402, "Invalid Args: " + name);
        }
    }

    Map<String, String> invoke(String service, String action, Map<String, String> in) throws Exception {
        if (service.equals("PlayQueue")) {
            return pq.invoke(action, in);
        }
        if (service.equals("ContentDirectory")) {
            return browse(in);
        }
        Map<String, String> out = new LinkedHashMap<String, String>();
        if (action.equals("Play")) {
            sp.play();
        } else if (action.equals("Pause")) {
            sp.pause();
        } else if (action.equals("Next")) {
            sp.next();
        } else if (action.equals("Previous")) {
            sp.previous();
        } else if (action.equals("Seek")) {
            // Seek reads only Target, as a time, and ignores the Unit argument; in UPnP
            // AVTransport, Unit can also name a track number (TRACK_NR) rather than a time
            // position.
            long t = Xml.parseTime(in.containsKey("Target") ? in.get("Target") : "");
            if (t < 0) {
                throw new UpnpError(711, "Illegal seek target");
            }
            sp.seek(t);
        } else if (action.equals("SetVolume")) {
            sp.setVolume(num(in, "DesiredVolume"));
        } else if (action.equals("SetChannel")) {
            sp.setChannel(num(in, "DesiredChannel"));
        } else {
            synchronized (Speakers.LOCK) {
                report(action, out);
            }
        }
        return out;
    }

    /** The Get* actions, answered from the state. */
    private void report(String action, Map<String, String> out) {
        Speaker src = sp.source();
        Track t = sp.currentTrack();
        String uri = t == null ? "" : t.uri;
        String meta = t == null ? "" : t.didl();
        String duration = Xml.time(t == null ? 0 : t.duration);
        if (action.equals("GetPositionInfo")) {
            out.put("Track", String.valueOf(t == null ? 0 : src.index + 1));
            out.put("TrackDuration", duration);
            out.put("TrackMetaData", meta);
            out.put("TrackURI", uri);
            out.put("RelTime", Xml.time(sp.elapsed()));
            out.put("AbsTime", Xml.time(sp.elapsed()));
            out.put("RelCount", "2147483647");
            out.put("AbsCount", "2147483647");
        } else if (action.equals("GetTransportInfo")) {
            out.put("CurrentTransportState", src.transportState);
            out.put("CurrentTransportStatus", "OK");
            out.put("CurrentSpeed", "1");
        } else if (action.equals("GetMediaInfo")) {
            out.put("NrTracks", String.valueOf(src.queue.tracks.size()));
            out.put("MediaDuration", duration);
            out.put("CurrentURI", uri);
            out.put("CurrentURIMetaData", meta);
            out.put("NextURI", "");
            out.put("NextURIMetaData", "");
            out.put("PlayMedium", src.playMedium);
            out.put("RecordMedium", "NOT_IMPLEMENTED");
            out.put("WriteStatus", "NOT_IMPLEMENTED");
            out.put("TrackSource", src.queue.source);
        } else if (action.equals("GetInfoEx")) {
            out.put("CurrentTransportState", src.transportState);
            out.put("CurrentTransportStatus", "OK");
            out.put("CurrentSpeed", "1");
            out.put("Track", String.valueOf(t == null ? 0 : src.index + 1));
            out.put("TrackDuration", duration);
            out.put("TrackMetaData", meta);
            out.put("TrackURI", uri);
            out.put("RelTime", Xml.time(sp.elapsed()));
            out.put("AbsTime", Xml.time(sp.elapsed()));
            out.put("LoopMode", String.valueOf(src.loopMode));
            out.put("CurrentVolume", String.valueOf(sp.volume));
            out.put("CurrentChannel", String.valueOf(sp.channel));
            out.put("SlaveList", sp.slaveListJson());
            out.put("PlayMedium", src.playMedium);
            out.put("TrackSource", src.queue.source);
            out.put("InternetAccess", sp.essid.length() > 0 && sp.internet ? "1" : "0");
            out.put("VerUpdateFlag", sp.newVersion.length() > 0 ? "1" : "0");
            out.put("BatteryFlag", "0");
            out.put("BatteryPercent", "0");
        } else if (action.equals("GetControlDeviceInfo")) {
            out.put("MultiType", sp.isSlave() ? "0" : "1");
            out.put("Router", Xml.hex(sp.essid));
            out.put("SlaveMask", sp.masked ? "1" : "0");
            out.put("CurrentVolume", String.valueOf(sp.volume));
            out.put("CurrentMute", sp.mute ? "1" : "0");
            out.put("CurrentChannel", String.valueOf(sp.channel));
            out.put("SlaveList", sp.slaveListJson());
            out.put("Status", sp.statusJson());
        }
    }

    /**
     * ContentDirectory Browse of the USB disk, a small folder tree: root "0" holds one folder per
     * album ("album-1", "album-2", ... in the order the albums first appear), each folder its tracks.
     */
    private Map<String, String> browse(Map<String, String> in) throws UpnpError {
        // Browse ignores the Filter and SortCriteria arguments that UPnP ContentDirectory Browse
        // carries, so objects always come back in disk order with every field present.
        String id = in.containsKey("ObjectID") ? in.get("ObjectID") : "0";
        boolean meta = "BrowseMetadata".equals(in.get("BrowseFlag"));
        int start = in.containsKey("StartingIndex") ? num(in, "StartingIndex") : 0;
        int count = in.containsKey("RequestedCount") ? num(in, "RequestedCount") : 0;
        StringBuilder b = new StringBuilder("<DIDL-Lite xmlns=\"urn:schemas-upnp-org:metadata-1-0/DIDL-Lite/\""
                + " xmlns:dc=\"http://purl.org/dc/elements/1.1/\" xmlns:upnp=\"urn:schemas-upnp-org:metadata-1-0/upnp/\">");
        int n = 0;
        int total;
        synchronized (Speakers.LOCK) {
            List<String> albums = new ArrayList<String>();
            for (Track t : sp.usb) {
                if (!albums.contains(t.album)) {
                    albums.add(t.album);
                }
            }
            int folder = id.startsWith("album-") ? folderIndex(id.substring(6)) : -1;
            if (id.equals("0") && meta) {
                folder(b, "0", "-1", "USB", albums.size());
                n = total = 1;
            } else if (id.equals("0")) {
                total = albums.size();
                for (int i = start; i < albums.size() && (count == 0 || n < count); i++, n++) {
                    folder(b, "album-" + (i + 1), "0", albums.get(i), tracksOf(albums.get(i)).size());
                }
            } else if (folder >= 0 && folder < albums.size()) {
                List<Track> tracks = tracksOf(albums.get(folder));
                if (meta) {
                    folder(b, id, "0", albums.get(folder), tracks.size());
                    n = total = 1;
                } else {
                    total = tracks.size();
                    for (int i = start; i < tracks.size() && (count == 0 || n < count); i++, n++) {
                        item(b, tracks.get(i), "album-" + (folder + 1));
                    }
                }
            } else {
                Track found = null;
                for (Track t : sp.usb) {
                    if (t.id.equals(id)) {
                        found = t;
                    }
                }
                if (found == null || !meta) {
                    throw new UpnpError(701, "No such object");
                }
                item(b, found, "album-" + (albums.indexOf(found.album) + 1));
                n = total = 1;
            }
        }
        b.append("</DIDL-Lite>");
        Map<String, String> out = new LinkedHashMap<String, String>();
        out.put("Result", b.toString());
        out.put("NumberReturned", String.valueOf(n));
        out.put("TotalMatches", String.valueOf(total));
        out.put("UpdateID", "1");
        return out;
    }

    private List<Track> tracksOf(String album) {
        List<Track> tracks = new ArrayList<Track>();
        for (Track t : sp.usb) {
            if (t.album.equals(album)) {
                tracks.add(t);
            }
        }
        return tracks;
    }

    /** "2" (of "album-2") gives 1; anything else -1. */
    private static int folderIndex(String s) {
        try {
            return Integer.parseInt(s) - 1;
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static void folder(StringBuilder b, String id, String parent, String title, int children) {
        b.append("<container id=\"").append(Xml.esc(id)).append("\" parentID=\"").append(parent)
                .append("\" childCount=\"").append(children).append("\" restricted=\"1\"><dc:title>")
                .append(Xml.esc(title)).append("</dc:title><upnp:class>object.container.storageFolder</upnp:class></container>");
    }

    private static void item(StringBuilder b, Track t, String parent) {
        b.append("<item id=\"").append(Xml.esc(t.id)).append("\" parentID=\"").append(parent).append("\" restricted=\"1\">")
                .append("<dc:title>").append(Xml.esc(t.title)).append("</dc:title>")
                .append("<dc:creator>").append(Xml.esc(t.artist)).append("</dc:creator>")
                .append("<upnp:artist>").append(Xml.esc(t.artist)).append("</upnp:artist>")
                .append("<upnp:album>").append(Xml.esc(t.album)).append("</upnp:album>")
                .append("<upnp:class>object.item.audioItem.musicTrack</upnp:class>")
                .append("<res protocolInfo=\"http-get:*:audio/mpeg:*\" duration=\"").append(Xml.time(t.duration))
                .append(".000\">").append(Xml.esc(t.uri)).append("</res></item>");
    }
}
