/*
 * Stand-in for the set-up receiver of a Wi-Fi speaker fresh from the box (EasyLink): listens on UDP
 * <ip>:LINK_PORT for the frames the phone's set-up SDK (its stand-in,
 * com.androidwiimusdk.library.smartlinkver2) sends over loopback, "EASYLINK ssid=<hex>:pwd=<hex>",
 * and joins that router when the speaker is unconfigured and the password is the router's.
 */
package standin.speaker;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

class LinkReceiver extends UdpListener {
    /** The port the SDK stand-in sends its frames to (EasylinkBroadcastReceiver.LINK_PORT). */
    static final int LINK_PORT = 10123;
    private static final Pattern FRAME = Pattern.compile("EASYLINK ssid=([0-9a-fA-F]*):pwd=([0-9a-fA-F]*)");

    LinkReceiver(Speaker sp, InetAddress addr) throws IOException {
        super(sp, addr, LINK_PORT, "link", 1024);
    }

    @Override
    void handle(DatagramPacket p) {
        Matcher m = FRAME.matcher(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8).trim());
        if (m.matches()) {
            sp.easyLink(Xml.unhex(m.group(1)), Xml.unhex(m.group(2)));
        }
    }
}
