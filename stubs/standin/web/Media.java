/*
 * Stand-in for the picture and audio files behind the music and radio web services' catalogues:
 * /pic/<kind>/<name>.png is a small PNG made on request (one colour per path, a lighter square in
 * the middle; <name>_<w>x<h> gives its size), /audio/<name>.mp3 a short silent MPEG audio file.
 * Every stand-in web service answers these paths on its own host.
 */
package standin.web;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

import com.sun.net.httpserver.HttpExchange;

final class Media {
    private static final Pattern PIC = Pattern.compile("/pic/([A-Za-z]+)/([A-Za-z0-9-]+?)(?:_(\\d{1,3})x(\\d{1,3}))?\\.png");
    private static final Pattern AUDIO = Pattern.compile("/audio/([A-Za-z0-9_-]+)\\.mp3");
    private static final int FRAMES = 77; // about two seconds of 1152-sample frames at 44.1 kHz

    private Media() {
    }

    /** The URL of a picture of the given kind and name on host, at w x h (0: the default size). */
    static String pic(String host, String kind, Object name, int w, int h) {
        return "http://" + host + "/pic/" + kind + "/" + name + (w > 0 ? "_" + w + "x" + h : "") + ".png";
    }

    static String audio(String host, Object name) {
        return "http://" + host + "/audio/" + name + ".mp3";
    }

    /** Answers a picture or audio path and returns true; returns false for any other path. */
    static boolean serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        Matcher m = PIC.matcher(path);
        if (m.matches()) {
            int w = m.group(3) == null ? 200 : Math.max(1, Integer.parseInt(m.group(3)));
            int h = m.group(4) == null ? 200 : Math.max(1, Integer.parseInt(m.group(4)));
            Reply.send(ex, 200, "image/png", png(w, h, path.replaceAll("_\\d+x\\d+\\.png$", "").hashCode()));
            return true;
        }
        if (AUDIO.matcher(path).matches()) {
            Reply.send(ex, 200, "audio/mpeg", silentMp3());
            return true;
        }
        return false;
    }

    /** A w x h RGB PNG: a colour taken from seed, with a lighter square over its middle third. */
    static byte[] png(int w, int h, int seed) {
        float hue = ((seed >>> 8) % 360) / 360f;
        int rgb = java.awt.Color.HSBtoRGB(hue, 0.55f, 0.75f);
        int light = java.awt.Color.HSBtoRGB(hue, 0.25f, 0.95f);
        ByteArrayOutputStream raw = new ByteArrayOutputStream(h * (w * 3 + 1));
        for (int y = 0; y < h; y++) {
            raw.write(0);
            for (int x = 0; x < w; x++) {
                boolean inner = x >= w / 3 && x < w - w / 3 && y >= h / 3 && y < h - h / 3;
                int c = inner ? light : rgb;
                raw.write(c >> 16 & 0xff);
                raw.write(c >> 8 & 0xff);
                raw.write(c & 0xff);
            }
        }
        Deflater d = new Deflater();
        d.setInput(raw.toByteArray());
        d.finish();
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        while (!d.finished()) {
            z.write(buf, 0, d.deflate(buf));
        }
        d.end();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'}, 0, 8);
        byte[] ihdr = {(byte) (w >>> 24), (byte) (w >>> 16), (byte) (w >>> 8), (byte) w,
            (byte) (h >>> 24), (byte) (h >>> 16), (byte) (h >>> 8), (byte) h, 8, 2, 0, 0, 0};
        chunk(out, "IHDR", ihdr);
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        int n = data.length;
        out.write(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n}, 0, 4);
        out.write(t, 0, 4);
        out.write(data, 0, n);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        long c = crc.getValue();
        out.write(new byte[] {(byte) (c >>> 24), (byte) (c >>> 16), (byte) (c >>> 8), (byte) c}, 0, 4);
    }

    /**
     * MPEG-1 Layer III frames, 128 kbit/s, 44.1 kHz, mono, each 417 bytes; side information and
     * main data all zero, so every granule decodes to silence.
     */
    static byte[] silentMp3() {
        byte[] b = new byte[FRAMES * 417];
        for (int i = 0; i < FRAMES; i++) {
            int o = i * 417;
            b[o] = (byte) 0xff;
            b[o + 1] = (byte) 0xfb;
            b[o + 2] = (byte) 0x90;
            b[o + 3] = (byte) 0xc4;
        }
        return b;
    }
}
