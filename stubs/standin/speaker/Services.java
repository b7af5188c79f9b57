/*
 * Stand-in for a Wi-Fi speaker's UPnP descriptions: the MediaRenderer device description (whose
 * manufacturerURL holds the literal the app's DlnaDeviceListener checks), the media server that
 * serves its USB disk, and the SCPD of each service, listing every action the app sends
 * (/work/spec/vendor-upnp.md section 3).
 */
package standin.speaker;

import java.util.LinkedHashMap;
import java.util.Map;

final class Services {
    static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";
    static final String SERVER = "urn:schemas-upnp-org:device:MediaServer:1";
    static final String PQ_TYPE = "urn:schemas-wiimu-com:service:PlayQueue:1";
    static final String PQ_ID = "urn:wiimu-com:serviceId:PlayQueue";

    /** Service name to its actions: "Action|in,args|out,args". */
    static final Map<String, String[]> ACTIONS = new LinkedHashMap<String, String[]>();

    static {
        ACTIONS.put("AVTransport", new String[] {
            "Play|InstanceID,Speed|",
            "Pause|InstanceID|",
            "Next|InstanceID|",
            "Previous|InstanceID|",
            "Seek|InstanceID,Unit,Target|",
            "GetPositionInfo|InstanceID|Track,TrackDuration,TrackMetaData,TrackURI,RelTime,AbsTime,RelCount,AbsCount",
            "GetTransportInfo|InstanceID|CurrentTransportState,CurrentTransportStatus,CurrentSpeed",
            "GetMediaInfo|InstanceID|NrTracks,MediaDuration,CurrentURI,CurrentURIMetaData,NextURI,NextURIMetaData,"
                    + "PlayMedium,RecordMedium,WriteStatus,TrackSource",
            "GetInfoEx|InstanceID|CurrentTransportState,CurrentTransportStatus,CurrentSpeed,Track,TrackDuration,"
                    + "TrackMetaData,TrackURI,RelTime,AbsTime,LoopMode,CurrentVolume,CurrentChannel,SlaveList,"
                    + "PlayMedium,TrackSource,InternetAccess,VerUpdateFlag,BatteryFlag,BatteryPercent"});
        // RenderingControl:1 requires ListPresets and SelectPreset, which are absent here, so
        // has() is false for both.
        ACTIONS.put("RenderingControl", new String[] {
            "GetControlDeviceInfo|InstanceID|MultiType,Router,SlaveMask,CurrentVolume,CurrentMute,CurrentChannel,SlaveList,Status",
            "SetVolume|InstanceID,Channel,DesiredVolume|",
            "SetChannel|InstanceID,Channel,DesiredChannel|"});
        ACTIONS.put("PlayQueue", new String[] {
            "BrowseQueue|QueueName|QueueContext",
            "CreateQueue|QueueContext|",
            "AppendTracksInQueue|QueueContext|",
            "AppendTracksInQueueEx|QueueContext,CurrentIndex,Offset|",
            "RemoveTracksInQueue|QueueName,RangeStart,RangeEnd|",
            "GetQueueIndex|QueueName|CurrentIndex",
            "PlayQueueWithIndex|QueueName,Index|",
            "SetQueueLoopMode|LoopMode|",
            "BackUpQueue|QueueContext|",
            "ReplaceQueue|QueueContext|",
            "DeleteQueue|QueueName|",
            "GetKeyMapping||QueueContext",
            "SetKeyMapping|QueueContext|",
            "SetSongsRecord|SongID,Action|",
            "UserRegister|UserName,Password|Result"});
        ACTIONS.put("ContentDirectory", new String[] {
            "Browse|ObjectID,BrowseFlag,Filter,StartingIndex,RequestedCount,SortCriteria|Result,NumberReturned,TotalMatches,UpdateID"});
    }

    private static final String NUMBERS = ",InstanceID,DesiredVolume,DesiredChannel,CurrentIndex,Offset,RangeStart,RangeEnd,Index,"
            + "LoopMode,StartingIndex,RequestedCount,NumberReturned,TotalMatches,UpdateID,CurrentVolume,Track,NrTracks,";

    private Services() {
    }

    static String serviceType(String name) {
        return name.equals("PlayQueue") ? PQ_TYPE : "urn:schemas-upnp-org:service:" + name + ":1";
    }

    static boolean has(String service, String action) {
        return find(service, action) != null;
    }

    static String[] find(String service, String action) {
        String[] list = ACTIONS.get(service);
        if (list != null) {
            for (String a : list) {
                String[] p = a.split("\\|", -1);
                if (p[0].equals(action)) {
                    return p;
                }
            }
        }
        return null;
    }

    static String deviceDescription(Speaker s, boolean server) {
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<root xmlns=\"urn:schemas-upnp-org:device-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n<device>\n");
        synchronized (Speakers.LOCK) {
            if (server) {
                b.append("<deviceType>" + SERVER + "</deviceType>\n")
                        .append("<friendlyName>").append(Xml.esc(s.name + " USB")).append("</friendlyName>\n")
                        .append("<manufacturer>Stand-in</manufacturer>\n")
                        .append("<modelName>USB disk</modelName>\n<modelNumber>1</modelNumber>\n")
                        .append("<UDN>").append(s.mediaServerUuid()).append("</UDN>\n<serviceList>\n");
                // A UPnP MediaServer:1 device also requires a ConnectionManager service; this
                // description lists only ContentDirectory.
                service(b, "ContentDirectory", "/ms");
            } else {
                b.append("<deviceType>" + RENDERER + "</deviceType>\n")
                        .append("<friendlyName>").append(Xml.esc(s.name)).append("</friendlyName>\n")
                        .append("<manufacturer>Stand-in Audio</manufacturer>\n")
                        .append("<manufacturerURL>" + Speaker.MANUFACTURER_URL + "</manufacturerURL>\n")
                        .append("<modelDescription>Wi-Fi speaker (stand-in)</modelDescription>\n")
                        .append("<modelName>").append(Xml.esc(s.hardware)).append("</modelName>\n")
                        .append("<modelNumber>").append(Xml.esc(s.firmware)).append("</modelNumber>\n")
                        .append("<serialNumber>").append(Xml.esc(s.ssid)).append("</serialNumber>\n")
                        .append("<UDN>").append(s.uuid).append("</UDN>\n<serviceList>\n");
                // A UPnP MediaRenderer:1 device also requires a ConnectionManager service; this
                // description has none.
                service(b, "AVTransport", "");
                service(b, "RenderingControl", "");
                service(b, "PlayQueue", "");
            }
        }
        return b.append("</serviceList>\n</device>\n</root>\n").toString();
    }

    private static void service(StringBuilder b, String name, String prefix) {
        String id = name.equals("PlayQueue") ? PQ_ID : "urn:upnp-org:serviceId:" + name;
        b.append("<service><serviceType>").append(serviceType(name)).append("</serviceType>")
                .append("<serviceId>").append(id).append("</serviceId>")
                .append("<SCPDURL>").append(prefix).append("/upnp/").append(name).append(".xml</SCPDURL>")
                .append("<controlURL>").append(prefix).append("/upnp/control/").append(name).append("</controlURL>")
                .append("<eventSubURL>").append(prefix).append("/upnp/event/").append(name).append("</eventSubURL>")
                .append("</service>\n");
    }

    /** The SCPD of one service; null when the speaker has no such service. */
    static String scpd(String name) {
        String[] list = ACTIONS.get(name);
        if (list == null) {
            return null;
        }
        StringBuilder b = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n"
                + "<scpd xmlns=\"urn:schemas-upnp-org:service-1-0\">\n"
                + "<specVersion><major>1</major><minor>0</minor></specVersion>\n<actionList>\n");
        Map<String, String> vars = new LinkedHashMap<String, String>();
        for (String a : list) {
            String[] p = a.split("\\|", -1);
            b.append("<action><name>").append(p[0]).append("</name><argumentList>\n");
            for (int dir = 1; dir <= 2; dir++) {
                if (p[dir].length() == 0) {
                    continue;
                }
                for (String arg : p[dir].split(",")) {
                    // Every argument gets its own A_ARG_TYPE_<arg> variable. The standard
                    // templates instead tie arguments to named state variables such as
                    // TransportState or Volume.
                    String var = "A_ARG_TYPE_" + arg;
                    vars.put(var, NUMBERS.contains("," + arg + ",") ? (arg.equals("DesiredVolume")
                            || arg.equals("DesiredChannel") || arg.equals("CurrentVolume") ? "ui2" : "ui4") : "string");
                    b.append("<argument><name>").append(arg).append("</name><direction>")
                            .append(dir == 1 ? "in" : "out").append("</direction><relatedStateVariable>")
                            .append(var).append("</relatedStateVariable></argument>\n");
                }
            }
            b.append("</argumentList></action>\n");
        }
        b.append("</actionList>\n<serviceStateTable>\n");
        if (name.equals("AVTransport") || name.equals("RenderingControl")) {
            b.append("<stateVariable sendEvents=\"yes\"><name>LastChange</name><dataType>string</dataType></stateVariable>\n");
        }
        for (Map.Entry<String, String> v : vars.entrySet()) {
            b.append("<stateVariable sendEvents=\"no\"><name>").append(v.getKey()).append("</name><dataType>")
                    .append(v.getValue()).append("</dataType></stateVariable>\n");
        }
        return b.append("</serviceStateTable>\n</scpd>\n").toString();
    }
}
