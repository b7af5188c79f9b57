/*
 * Stand-in for a Wi-Fi speaker's SSDP responder: listens on UDP <ip>:1900 and answers an M-SEARCH
 * (ssdp:all, upnp:rootdevice, a device or service type it has, its uuid) by unicast to the sender.
 * It never multicasts or broadcasts, and sends no NOTIFY of its own.
 */
package standin.speaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.SocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Answers each M-SEARCH that arrives while the speaker is online, sending one unicast reply for
 * each target that matches the ST header. It checks the renderer root's targets, and also the
 * media server's when sp.mediaServer is set. ssdp:all matches every target. A uuid target's USN is
 * the bare uuid, and any other target's is uuid::target.
 */
class SsdpResponder extends UdpListener {
    SsdpResponder(Speaker sp, InetAddress addr) throws IOException {
        super(sp, addr, 1900, "ssdp", 2048);
    }

    @Override
    void handle(DatagramPacket p) throws IOException {
        try {
            String msg = new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8);
            if (!msg.startsWith("M-SEARCH") || sp.isOffline()) {
                return;
            }
            String st = header(msg, "ST");
            for (String answer : answers(st)) {
                byte[] b = answer.getBytes(StandardCharsets.UTF_8);
                SocketAddress to = p.getSocketAddress();
                socket.send(new DatagramPacket(b, b.length, to));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }

    private static String header(String msg, String name) {
        for (String line : msg.split("\r?\n")) {
            int c = line.indexOf(':');
            if (c > 0 && line.substring(0, c).trim().equalsIgnoreCase(name)) {
                return line.substring(c + 1).trim();
            }
        }
        return "";
    }

    /** One answer per matching target of each root device (the renderer, and its USB media server). */
    private List<String> answers(String st) {
        List<String> out = new ArrayList<String>();
        String uuid;
        String msUuid;
        boolean ms;
        synchronized (Speakers.LOCK) {
            uuid = sp.uuid;
            msUuid = sp.mediaServerUuid();
            ms = sp.mediaServer;
        }
        add(out, st, uuid, "/description.xml",
                new String[] {Services.RENDERER, Services.serviceType("AVTransport"),
                    Services.serviceType("RenderingControl"), Services.PQ_TYPE});
        if (ms) {
            add(out, st, msUuid, "/ms/description.xml",
                    new String[] {Services.SERVER, Services.serviceType("ContentDirectory")});
        }
        return out;
    }

    private void add(List<String> out, String st, String uuid, String path, String[] types) {
        List<String> targets = new ArrayList<String>();
        targets.add("upnp:rootdevice");
        targets.add(uuid);
        for (String t : types) {
            targets.add(t);
        }
        boolean all = st.equals("ssdp:all");
        for (String t : targets) {
            if (all || t.equals(st)) {
                String usn = t.equals(uuid) ? uuid : uuid + "::" + t;
                out.add("HTTP/1.1 200 OK\r\n"
                        + "CACHE-CONTROL: max-age=" + sp.ssdpMaxAge + "\r\n"
                        + "DATE: " + date() + "\r\n"
                        + "EXT:\r\n"
                        + "LOCATION: http://" + sp.ip + ":80" + path + "\r\n"
                        + "SERVER: Linux UPnP/1.0 Stand-in/1.0\r\n"
                        + "ST: " + t + "\r\n"
                        + "USN: " + usn + "\r\n"
                        + "Content-Length: 0\r\n\r\n");
            }
        }
    }

    private static String date() {
        SimpleDateFormat f = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US);
        f.setTimeZone(TimeZone.getTimeZone("GMT"));
        return f.format(new Date());
    }
}
