/*
 * Stand-in for a Wi-Fi speaker's web server on port 80 of its address: the UPnP device
 * descriptions and SCPDs, SOAP control, GENA SUBSCRIBE / UNSUBSCRIBE, /httpapi.asp, and the
 * firmware endpoints the GB showbox upload posts to (/goform/getMvKillProcess,
 * /cgi-bin/upload.cgi). Everything else is 404. While the speaker reboots it answers nothing.
 */
package standin.speaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

/**
 * Routes each request by method and raw path. An /ms/ prefix is stripped and admitted only while
 * sp.mediaServer is set. /upnp/ paths must be either a bare name ending in .xml, which returns the
 * SCPD, or a control/ or event/ name without .xml, which goes to SoapControl or GENA. /httpapi.asp
 * passes its decoded command= query to HttpApi. The two firmware paths set processKilled or record
 * the upload's payload size under Speakers.LOCK. Subscription timeouts are clamped to 60..3600
 * seconds and fall back to 1800 when unparsable. A RuntimeException gives 500, and the exchange is
 * closed in every case.
 */
class SpeakerHttp implements HttpHandler {
    private static final String XML = "text/xml; charset=\"utf-8\"";
    private static final String TEXT = "text/plain; charset=utf-8";

    private final Speaker sp;
    private final HttpApi api;
    private final SoapControl soap;

    SpeakerHttp(Speaker sp) {
        this.sp = sp;
        this.api = new HttpApi(sp);
        this.soap = new SoapControl(sp);
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        try {
            if (sp.isOffline()) {
                return;
            }
            route(ex);
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, TEXT, "error");
        } finally {
            ex.close();
        }
    }

    private void route(HttpExchange ex) throws IOException {
        String method = ex.getRequestMethod().toUpperCase();
        String path = ex.getRequestURI().getRawPath();
        boolean server = path.startsWith("/ms/");
        if (server) {
            if (!sp.mediaServer) {
                send(ex, 404, TEXT, "not found");
                return;
            }
            path = path.substring(3);
        }
        Matcher svc = Pattern.compile("/upnp/(control/|event/)?([A-Za-z]+)(\\.xml)?").matcher(path);
        if (svc.matches() && ((svc.group(1) == null) == (svc.group(3) != null))) {
            String name = svc.group(2);
            boolean known = server ? name.equals("ContentDirectory")
                    : !name.equals("ContentDirectory") && Services.ACTIONS.containsKey(name);
            if (!known) {
                send(ex, 404, TEXT, "not found");
            } else if (svc.group(1) == null && method.equals("GET")) {
                send(ex, 200, XML, Services.scpd(name));
            } else if ("control/".equals(svc.group(1)) && method.equals("POST")) {
                String[] r = soap.handle(name, ex.getRequestHeaders().getFirst("SOAPACTION"), body(ex));
                send(ex, Integer.parseInt(r[0]), XML, r[1]);
            } else if ("event/".equals(svc.group(1))) {
                event(ex, method, name);
            } else {
                send(ex, 405, TEXT, "method not allowed");
            }
        } else if (path.equals("/description.xml") && method.equals("GET")) {
            send(ex, 200, XML, Services.deviceDescription(sp, server));
        } else if (server) {
            send(ex, 404, TEXT, "not found");
        } else if (path.equals("/httpapi.asp")) {
            String q = ex.getRequestURI().getRawQuery();
            String cmd = q != null && q.startsWith("command=") ? URLDecoder.decode(q.substring(8), "UTF-8") : "";
            send(ex, 200, TEXT, api.handle(cmd));
        } else if (path.equals("/goform/getMvKillProcess")) {
            synchronized (Speakers.LOCK) {
                sp.processKilled = true;
            }
            send(ex, 200, TEXT, "OK");
        } else if (path.equals("/cgi-bin/upload.cgi") && method.equals("POST")) {
            upload(ex);
        } else {
            send(ex, 404, TEXT, "not found");
        }
    }

    private void event(HttpExchange ex, String method, String service) throws IOException {
        String sid = ex.getRequestHeaders().getFirst("SID");
        int timeout = timeout(ex.getRequestHeaders().getFirst("TIMEOUT"));
        if (method.equals("UNSUBSCRIBE")) {
            send(ex, sid != null && sp.gena.unsubscribe(sid) ? 200 : 412, TEXT, "");
            return;
        }
        if (!method.equals("SUBSCRIBE")) {
            send(ex, 405, TEXT, "method not allowed");
            return;
        }
        if (sid == null) {
            List<URL> callbacks = new ArrayList<URL>();
            String cb = ex.getRequestHeaders().getFirst("CALLBACK");
            Matcher m = Pattern.compile("<([^>]+)>").matcher(cb == null ? "" : cb);
            while (m.find()) {
                try {
                    callbacks.add(new URL(m.group(1)));
                } catch (IOException e) {
                    // not an http URL
                }
            }
            if (callbacks.isEmpty() || !"upnp:event".equals(ex.getRequestHeaders().getFirst("NT"))) {
                send(ex, 412, TEXT, "");
                return;
            }
            sid = sp.gena.subscribe(service, callbacks, timeout);
        } else if (!sp.gena.renew(sid, timeout)) {
            send(ex, 412, TEXT, "");
            return;
        }
        ex.getResponseHeaders().set("SID", sid);
        ex.getResponseHeaders().set("TIMEOUT", "Second-" + timeout);
        ex.getResponseHeaders().set("SERVER", "Linux UPnP/1.0 Stand-in/1.0");
        send(ex, 200, TEXT, "");
    }

    private static int timeout(String h) {
        try {
            return Math.max(60, Math.min(3600, Integer.parseInt(h.trim().substring(7))));
        } catch (Exception e) {
            return 1800;
        }
    }

    /** The multipart upload of the GB showbox firmware; the speaker keeps the size it got. */
    private void upload(HttpExchange ex) throws IOException {
        byte[] all = readAll(ex.getRequestBody());
        String s = new String(all, StandardCharsets.ISO_8859_1);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        int b = type == null ? -1 : type.indexOf("boundary=");
        int start = s.indexOf("\r\n\r\n");
        int end = b < 0 ? -1 : s.lastIndexOf(type.substring(b + 9).trim());
        if (start < 0 || end <= start) {
            send(ex, 400, TEXT, "bad upload");
            return;
        }
        start += 4;
        if (s.startsWith("--", end - 2)) {
            end -= 2;
        }
        if (s.startsWith("\r\n", end - 2)) {
            end -= 2;
        }
        synchronized (Speakers.LOCK) {
            sp.uploadedBytes = Math.max(0, end - start);
        }
        send(ex, 200, TEXT, "OK");
    }

    private static String body(HttpExchange ex) throws IOException {
        return new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static void send(HttpExchange ex, int status, String type, String body) throws IOException {
        byte[] b = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, b.length == 0 ? -1 : b.length);
        if (b.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(b);
        }
    }
}
