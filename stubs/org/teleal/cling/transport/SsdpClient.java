// Stand-in for the Cling UPnP library's SSDP search: sends M-SEARCH unicast to each address named
// by the system property upnp.search.address (comma-separated, port 1900), or multicasts it to
// 239.255.255.250:1900 when the property is absent, and hands every answer to the registry.
package org.teleal.cling.transport;

import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import org.teleal.cling.registry.Registry;

public class SsdpClient implements Runnable {
    private static final String TAG = "SsdpClient";

    final Registry registry;
    final DatagramSocket socket;
    final Thread thread;
    volatile boolean running = true;

    public SsdpClient(Registry registry) throws SocketException {
        this.registry = registry;
        this.socket = new DatagramSocket();
        this.socket.setSoTimeout(500);
        this.thread = new Thread(this, "upnp-ssdp");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    public void search(String searchTarget) {
        String message = "M-SEARCH * HTTP/1.1\r\n"
                + "HOST: 239.255.255.250:1900\r\n"
                + "MAN: \"ssdp:discover\"\r\n"
                + "MX: 3\r\n"
                + "ST: " + searchTarget + "\r\n\r\n";
        byte[] data = message.getBytes(StandardCharsets.UTF_8);
        String addresses = System.getProperty("upnp.search.address");
        if (addresses == null || addresses.trim().length() == 0) addresses = "239.255.255.250";
        for (String address : addresses.split(",")) {
            if (address.trim().length() == 0) continue;
            try {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(address.trim()), 1900));
            } catch (IOException e) {
                Log.w(TAG, "M-SEARCH to " + address + " failed: " + e);
            }
        }
    }

    @Override
    public void run() {
        byte[] buf = new byte[8192];
        while (running) {
            DatagramPacket packet = new DatagramPacket(buf, buf.length);
            try {
                socket.receive(packet);
            } catch (SocketTimeoutException e) {
                continue;
            } catch (IOException e) {
                if (running) Log.w(TAG, "SSDP receive failed: " + e);
                break;
            }
            handle(new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
        }
    }

    void handle(String message) {
        String[] lines = message.split("\r?\n");
        // Only answers to an M-SEARCH get through here; NOTIFY announcements such as ssdp:alive
        // and ssdp:byebye are dropped, unlike Cling, which also adds, renews and removes devices
        // from them.
        if (lines.length == 0 || !lines[0].startsWith("HTTP/1.1 200")) return;
        Map<String, String> headers = new HashMap<String, String>();
        for (int i = 1; i < lines.length; i++) {
            int colon = lines[i].indexOf(':');
            if (colon > 0) headers.put(lines[i].substring(0, colon).trim().toUpperCase(), lines[i].substring(colon + 1).trim());
        }
        String location = headers.get("LOCATION");
        String usn = headers.get("USN");
        if (location == null || usn == null) return;
        String udn = usn.indexOf("::") >= 0 ? usn.substring(0, usn.indexOf("::")) : usn;
        int maxAge = 1800;
        String cacheControl = headers.get("CACHE-CONTROL");
        if (cacheControl != null && cacheControl.toLowerCase().contains("max-age")) {
            try {
                maxAge = Integer.parseInt(cacheControl.substring(cacheControl.indexOf('=') + 1).trim());
            } catch (NumberFormatException e) {
                Log.w(TAG, "Bad CACHE-CONTROL: " + cacheControl);
            }
        }
        try {
            registry.onSearchAnswer(udn, new URL(location), maxAge);
        } catch (IOException e) {
            Log.w(TAG, "Bad LOCATION: " + location);
        }
    }

    public void close() {
        running = false;
        socket.close();
        try {
            thread.join(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
