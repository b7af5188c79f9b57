/*
 * Stand-in for the GB showbox micro-controller behind a speaker's pass-through port, one
 * connection: reads the framed commands (a 20-byte little-endian header: 0x20189618, payload
 * length, 0, 8 zero bytes; then "MCU+PAS+SET|GET+MODE|FUNCTION|TIMER|RELAY+...&") and the legacy
 * text commands ("FFAA MODE START BB", "FFAA MODE CHOICE 03 BB", "FFAA RELAY 02 ON BB",
 * "FFAA TIME 02 BB"), keeps the box's mode, function, relays and sleep timer in the Speaker, and
 * answers each framed command with a framed "MCU+PAS+<KEY>+<value>&" from that state. Text
 * commands get no answer.
 */
package standin.speaker;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.util.List;

class McuConnection implements Runnable {
    static final int MAGIC = 0x20189618;

    private final Speaker sp;
    private final Socket socket;
    private final List<Socket> open;
    private long lastReply;

    McuConnection(Speaker sp, Socket socket, List<Socket> open) {
        this.sp = sp;
        this.socket = socket;
        this.open = open;
    }

    @Override
    public void run() {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        try {
            InputStream in = socket.getInputStream();
            OutputStream out = socket.getOutputStream();
            int n;
            while ((n = in.read(buf)) > 0) {
                pending.write(buf, 0, n);
                byte[] data = pending.toByteArray();
                int used = consume(data, out);
                pending.reset();
                pending.write(data, used, data.length - used);
            }
        } catch (IOException e) {
            // closed by the app, or by a reboot
        } finally {
            synchronized (open) {
                open.remove(socket);
            }
            try {
                socket.close();
            } catch (IOException e) {
                // already closed
            }
        }
    }

    /** Handles every complete command in data; returns how many bytes were used. */
    private int consume(byte[] d, OutputStream out) throws IOException {
        int i = 0;
        while (i < d.length) {
            if (d.length - i >= 4 && le(d, i) == MAGIC) {
                if (d.length - i < 20) {
                    return i;
                }
                int len = le(d, i + 4);
                if (len < 0 || len > 2028) {
                    return d.length;
                }
                if (d.length - i < 20 + len) {
                    return i;
                }
                String reply;
                try {
                    reply = framed(new String(d, i + 20, len, StandardCharsets.UTF_8).trim());
                } catch (RuntimeException e) {
                    reply = null;
                }
                i += 20 + len;
                if (reply != null) {
                    pace();
                    out.write(frame(reply));
                    out.flush();
                }
            } else if (d[i] == 'F') {
                String s = new String(d, i, d.length - i, StandardCharsets.ISO_8859_1);
                if (!s.startsWith("FFAA") && s.length() >= 4) {
                    i++;
                    continue;
                }
                int end = s.indexOf(" BB");
                if (end < 0) {
                    return s.length() > 256 ? d.length : i;
                }
                try {
                    text(s.substring(0, end).trim());
                } catch (RuntimeException e) {
                    // a malformed command is dropped
                }
                i += end + 3;
            } else {
                i++;
            }
        }
        return i;
    }

    /**
     * Keeps replies 50 ms apart, as a UART does: the app reads one frame per read, so two replies
     * in one packet would lose the second.
     */
    private void pace() {
        long wait = lastReply + 50 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        lastReply = System.currentTimeMillis();
    }

    private static int le(byte[] d, int at) {
        return (d[at] & 0xff) | (d[at + 1] & 0xff) << 8 | (d[at + 2] & 0xff) << 16 | (d[at + 3] & 0xff) << 24;
    }

    static byte[] frame(String payload) {
        byte[] p = payload.getBytes(StandardCharsets.UTF_8);
        byte[] f = new byte[20 + p.length];
        int[] head = {MAGIC, p.length, 0};
        for (int k = 0; k < 3; k++) {
            for (int b = 0; b < 4; b++) {
                f[4 * k + b] = (byte) (head[k] >>> (8 * b));
            }
        }
        System.arraycopy(p, 0, f, 20, p.length);
        return f;
    }

    private void log(String cmd) {
        synchronized (Speakers.LOCK) {
            sp.mcuLog.add(cmd);
            if (sp.mcuLog.size() > 200) {
                sp.mcuLog.remove(0);
            }
        }
    }

    /** "MCU+PAS+SET+RELAY+02+ON&" and the like; the reply, or null. */
    private String framed(String cmd) {
        log(cmd);
        String[] p = cmd.replace("&", "").trim().split("\\+");
        if (p.length < 4 || !p[0].equals("MCU") || !p[1].equals("PAS")) {
            return null;
        }
        boolean set = p[2].equals("SET");
        String key = p[3];
        synchronized (Speakers.LOCK) {
            if (key.equals("MODE")) {
                if (set && p.length > 4) {
                    mode(p[4].equals("START"));
                }
                return "MCU+PAS+MODE+" + (sp.boxOn ? "START" : "STOP") + "&";
            }
            if (key.equals("FUNCTION")) {
                if (set && p.length > 4) {
                    sp.function = Integer.parseInt(p[4].trim());
                }
                return "MCU+PAS+FUNCTION+" + two(sp.function) + "&";
            }
            if (key.equals("TIMER")) {
                if (set && p.length > 4) {
                    timer(p[4].trim());
                }
                return "MCU+PAS+TIMER+" + sp.timerText() + "&";
            }
            if (key.equals("RELAY") && p.length > 4) {
                int n = Integer.parseInt(p[4].trim());
                if (n < 1 || n > sp.relays.length) {
                    return null;
                }
                if (set && p.length > 5) {
                    sp.relays[n - 1] = p[5].equals("ON");
                }
                return "MCU+PAS+RELAY+" + two(n) + "+" + (sp.relays[n - 1] ? "ON" : "OFF") + "&";
            }
        }
        return null;
    }

    /** "MODE START", "MODE CHOICE 03", "RELAY 02 ON", "TIME 02" (after FFAA). */
    private void text(String cmd) {
        log(cmd);
        String[] p = cmd.split("\\s+");
        if (p.length < 3) {
            return;
        }
        synchronized (Speakers.LOCK) {
            if (p[1].equals("MODE") && p[2].equals("CHOICE") && p.length > 3) {
                sp.function = Integer.parseInt(p[3]);
            } else if (p[1].equals("MODE")) {
                mode(p[2].equals("START"));
            } else if (p[1].equals("RELAY") && p.length > 3) {
                int n = Integer.parseInt(p[2]);
                if (n >= 1 && n <= sp.relays.length) {
                    sp.relays[n - 1] = p[3].equals("ON");
                }
            } else if (p[1].equals("TIME")) {
                timer(p[2]);
            }
        }
    }

    private void mode(boolean on) {
        sp.boxOn = on;
        if (!on) {
            sp.timerEnd = 0;
        }
    }

    /** "HHMM" (four digits) or whole hours; 0 clears the timer, any other time starts the box. */
    private void timer(String v) {
        int minutes = v.length() == 4 ? Integer.parseInt(v.substring(0, 2)) * 60 + Integer.parseInt(v.substring(2))
                : Integer.parseInt(v) * 60;
        sp.timerEnd = minutes <= 0 ? 0 : System.currentTimeMillis() + minutes * 60000L;
        if (minutes > 0) {
            sp.boxOn = true;
        }
    }

    private static String two(int n) {
        return n < 10 ? "0" + n : String.valueOf(n);
    }
}
