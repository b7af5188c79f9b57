/*
 * Stand-in helper for the stand-in web services: reads a request's path and query, pages a list
 * the way the music and radio web services page theirs, writes JSON text, and sends a reply.
 */
package standin.web;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.sun.net.httpserver.HttpExchange;

import standin.speaker.Json;

final class Reply {
    private Reply() {
    }

    /** JSON text that is written as it stands. */
    static final class Raw {
        final String text;

        Raw(String text) {
            this.text = text;
        }

        @Override
        public String toString() {
            return text;
        }
    }

    /** A JSON object from key, value pairs: a value is a Raw, a Number, a Boolean or text. */
    static Raw obj(Object... kv) {
        StringBuilder b = new StringBuilder("{");
        for (int i = 0; i + 1 < kv.length; i += 2) {
            b.append(i > 0 ? "," : "").append('"').append(Json.esc(String.valueOf(kv[i]))).append("\":")
                    .append(value(kv[i + 1]));
        }
        return new Raw(b.append('}').toString());
    }

    static Raw arr(List<?> items) {
        StringBuilder b = new StringBuilder("[");
        for (int i = 0; i < items.size(); i++) {
            b.append(i > 0 ? "," : "").append(value(items.get(i)));
        }
        return new Raw(b.append(']').toString());
    }

    private static String value(Object v) {
        if (v == null) {
            return "null";
        }
        if (v instanceof Raw || v instanceof Number || v instanceof Boolean) {
            return v.toString();
        }
        return "\"" + Json.esc(v.toString()) + "\"";
    }

    /** The decoded path split on '/', without empty parts. */
    static String[] path(HttpExchange ex) {
        List<String> parts = new ArrayList<String>();
        for (String p : ex.getRequestURI().getRawPath().split("/")) {
            if (p.length() > 0) {
                parts.add(decode(p.replace("+", "%2B")));
            }
        }
        return parts.toArray(new String[0]);
    }

    /** The query parameters, decoded as UTF-8 (the first value of a repeated name). */
    static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<String, String>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw == null) {
            return q;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String name = decode(eq < 0 ? pair : pair.substring(0, eq));
            if (!q.containsKey(name)) {
                q.put(name, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }
        return q;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A whole-number parameter; absent or not a number gives def. */
    static int num(Map<String, String> q, String name, int def) {
        try {
            return Integer.parseInt(q.get(name).trim());
        } catch (Exception e) {
            return def;
        }
    }

    static long id(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    /** Page (1-based) of size items; a page past the end is empty. */
    static <T> List<T> page(List<T> all, int page, int size) {
        if (page < 1 || size < 1) {
            return new ArrayList<T>();
        }
        long from = (long) (page - 1) * size;
        if (from >= all.size()) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList((int) from, (int) Math.min(all.size(), from + size)));
    }

    static int pages(int total, int size) {
        return size < 1 ? 0 : (total + size - 1) / size;
    }

    /** Case-insensitive containment, as a keyword search matches. */
    static boolean matches(String text, String keyword) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(keyword.toLowerCase(Locale.ROOT));
    }

    static void json(HttpExchange ex, int code, Object body) throws IOException {
        send(ex, code, "application/json; charset=utf-8", String.valueOf(body).getBytes(StandardCharsets.UTF_8));
    }

    static void text(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(ex.getRequestMethod());
        ex.sendResponseHeaders(code, head ? -1 : body.length);
        if (!head) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
        }
    }
}
