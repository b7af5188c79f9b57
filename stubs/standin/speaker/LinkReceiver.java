/*
 * Stand-in for the set-up receiver of a Wi-Fi speaker fresh from the box (EasyLink): listens on UDP
 * <ip>:LINK_PORT for the frames the phone's set-up SDK (its stand-in,
 * com.androidwiimusdk.library.smartlinkver2) sends over loopback, "EASYLINK ssid=<hex>:pwd=<hex>",
 * and joins that router when the speaker is unconfigured and the password is the router's.
 */
package standin.speaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LinkReceiver implements Runnable {
    /** The port the SDK stand-in sends its frames to (EasylinkBroadcastReceiver.LINK_PORT). */
    static final int LINK_PORT = 10123;
    private static final Pattern FRAME = Pattern.compile("EASYLINK ssid=([0-9a-fA-F]*):pwd=([0-9a-fA-F]*)");

    private final Speaker sp;
    private final DatagramSocket socket;
    private Thread thread;

    LinkReceiver(Speaker sp, InetAddress addr) throws IOException {
        this.sp = sp;
        DatagramSocket s = new DatagramSocket(null);
        s.setReuseAddress(true);
        s.bind(new InetSocketAddress(addr, LINK_PORT));
        this.socket = s;
    }

    void start() {
        thread = new Thread(this, "standin-link-" + sp.ip);
        thread.setDaemon(true);
        thread.start();
    }

    void close() {
        socket.close();
        if (thread != null) {
            try {
                thread.join(2000);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public void run() {
        byte[] buf = new byte[1024];
        while (!socket.isClosed()) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                Matcher m = FRAME.matcher(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim());
                if (m.matches()) {
                    sp.easyLink(Xml.unhex(m.group(1)), Xml.unhex(m.group(2)));
                }
            } catch (IOException e) {
                if (socket.isClosed()) {
                    return;
                }
            }
        }
    }
}
