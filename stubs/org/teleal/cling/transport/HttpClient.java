// Stand-in for the Cling UPnP library's HTTP transport (Cling is served by no registry):
// a plain HTTP/1.1 client over a socket, so that GENA's SUBSCRIBE/UNSUBSCRIBE go out as written.
package org.teleal.cling.transport;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public class HttpClient {

    /** Timeout of every connect and read, in milliseconds (AndroidUpnpServiceImpl.a sets it). */
    public static volatile int timeoutMillis = 10000;

    public static class Response {
        public int status;
        public String reason = "";
        /** Header names in lower case. */
        public Map<String, String> headers = new LinkedHashMap<String, String>();
        public byte[] body = new byte[0];

        public String header(String name) {
            return headers.get(name.toLowerCase());
        }

        public String text() {
            return new String(body, StandardCharsets.UTF_8);
        }
    }

    public static Response get(URL url) throws IOException {
        return send("GET", url, null, null);
    }

    public static Response send(String method, URL url, Map<String, String> headers, byte[] body) throws IOException {
        return send(method, url, headers, body, timeoutMillis);
    }

    /**
     * A 3xx answer is returned as it is, with no redirect followed, where Java's HttpURLConnection
     * follows redirects on its own by default.
     */
    public static Response send(String method, URL url, Map<String, String> headers, byte[] body, int timeout) throws IOException {
        int port = url.getPort() == -1 ? url.getDefaultPort() : url.getPort();
        String path = url.getFile().length() == 0 ? "/" : url.getFile();
        Socket socket = new Socket();
        try {
            socket.connect(new InetSocketAddress(url.getHost(), port), timeout);
            socket.setSoTimeout(timeout);
            StringBuilder head = new StringBuilder();
            head.append(method).append(' ').append(path).append(" HTTP/1.1\r\n");
            head.append("Host: ").append(url.getHost()).append(':').append(port).append("\r\n");
            // Every request closes its connection after one answer, so nothing is kept alive,
            // unlike the persistent connections HTTP/1.1 uses by default.
            head.append("Connection: close\r\n");
            if (headers != null) {
                for (Map.Entry<String, String> h : headers.entrySet()) {
                    head.append(h.getKey()).append(": ").append(h.getValue()).append("\r\n");
                }
            }
            head.append("Content-Length: ").append(body == null ? 0 : body.length).append("\r\n\r\n");
            OutputStream out = socket.getOutputStream();
            out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            if (body != null) out.write(body);
            out.flush();
            return read(socket.getInputStream());
        } finally {
            socket.close();
        }
    }

    private static Response read(InputStream in) throws IOException {
        Response r = new Response();
        String status = readLine(in);
        if (status == null || !status.startsWith("HTTP/")) throw new IOException("Bad HTTP response: " + status);
        String[] parts = status.split(" ", 3);
        r.status = Integer.parseInt(parts[1].trim());
        r.reason = parts.length > 2 ? parts[2] : "";
        String line;
        while ((line = readLine(in)) != null && line.length() > 0) {
            int colon = line.indexOf(':');
            if (colon > 0) r.headers.put(line.substring(0, colon).trim().toLowerCase(), line.substring(colon + 1).trim());
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        String length = r.header("Content-Length");
        if ("chunked".equalsIgnoreCase(r.header("Transfer-Encoding"))) {
            while (true) {
                String size = readLine(in);
                if (size == null) break;
                int semi = size.indexOf(';');
                int n = Integer.parseInt((semi >= 0 ? size.substring(0, semi) : size).trim(), 16);
                if (n == 0) break;
                copy(in, body, n);
                readLine(in);
            }
        } else if (length != null) {
            copy(in, body, Integer.parseInt(length));
        } else {
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0) body.write(buf, 0, n);
        }
        r.body = body.toByteArray();
        return r;
    }

    private static void copy(InputStream in, ByteArrayOutputStream out, int n) throws IOException {
        byte[] buf = new byte[4096];
        while (n > 0) {
            int got = in.read(buf, 0, Math.min(buf.length, n));
            if (got < 0) throw new IOException("Connection closed before the end of the body");
            out.write(buf, 0, got);
            n -= got;
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        int c;
        while ((c = in.read()) >= 0) {
            if (c == '\n') break;
            if (c != '\r') line.write(c);
        }
        if (c < 0 && line.size() == 0) return null;
        return new String(line.toByteArray(), StandardCharsets.UTF_8);
    }
}
