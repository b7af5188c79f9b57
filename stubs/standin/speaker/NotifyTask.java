/*
 * Stand-in for a Wi-Fi speaker sending one GENA NOTIFY (a LastChange event) to a subscriber's
 * callback URL, over a plain socket since the JDK's HTTP clients refuse the NOTIFY method.
 */
package standin.speaker;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URL;
import java.nio.charset.StandardCharsets;

class NotifyTask implements Runnable {
    private final Subscription sub;
    private final long seq;
    private final String body;

    NotifyTask(Subscription sub, long seq, String body) {
        this.sub = sub;
        this.seq = seq;
        this.body = body;
    }

    @Override
    public void run() {
        byte[] payload = body.getBytes(StandardCharsets.UTF_8);
        for (URL url : sub.callbacks) {
            int port = url.getPort() < 0 ? 80 : url.getPort();
            String path = url.getFile().length() == 0 ? "/" : url.getFile();
            try (Socket s = new Socket()) {
                s.connect(new InetSocketAddress(url.getHost(), port), 3000);
                s.setSoTimeout(5000);
                String head = "NOTIFY " + path + " HTTP/1.1\r\n"
                        + "HOST: " + url.getHost() + ":" + port + "\r\n"
                        + "CONTENT-TYPE: text/xml; charset=\"utf-8\"\r\n"
                        + "NT: upnp:event\r\n"
                        + "NTS: upnp:propchange\r\n"
                        + "SID: " + sub.sid + "\r\n"
                        + "SEQ: " + seq + "\r\n"
                        + "CONTENT-LENGTH: " + payload.length + "\r\n"
                        + "CONNECTION: close\r\n\r\n";
                OutputStream out = s.getOutputStream();
                out.write(head.getBytes(StandardCharsets.US_ASCII));
                out.write(payload);
                out.flush();
                InputStream in = s.getInputStream();
                byte[] buf = new byte[256];
                in.read(buf);
                return;
            } catch (Exception e) {
                // the next callback URL, if any
            }
        }
    }
}
