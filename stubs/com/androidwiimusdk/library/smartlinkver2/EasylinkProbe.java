/*
 * Stand-in for the speaker maker's set-up SDK (smartlink): reads the SSDP answers to the SDK's
 * searches. Renderers answering in the first moment are the speakers already there; the first
 * other one is the speaker just set up, handed to the main thread.
 */
package com.androidwiimusdk.library.smartlinkver2;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

class EasylinkProbe extends Thread {
    static final long BASELINE_MS = 700;

    final EasylinkBroadcastReceiver owner;
    final DatagramSocket socket;

    EasylinkProbe(EasylinkBroadcastReceiver owner, DatagramSocket socket) {
        super("easylink-probe");
        setDaemon(true);
        this.owner = owner;
        this.socket = socket;
    }

    @Override
    public void run() {
        Set<String> known = new HashSet<String>();
        long baselineEnd = System.currentTimeMillis() + BASELINE_MS;
        owner.search();
        byte[] buf = new byte[2048];
        while (owner.running && !socket.isClosed()) {
            try {
                long left = baselineEnd - System.currentTimeMillis();
                if (!owner.baselineTaken && left <= 0) {
                    owner.baselineTaken = true;
                }
                socket.setSoTimeout(owner.baselineTaken ? 500 : (int) Math.max(1, left));
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                socket.receive(p);
                String[] found = renderer(new String(p.getData(), 0, p.getLength(), StandardCharsets.UTF_8));
                if (found == null) {
                    continue;
                }
                if (!owner.baselineTaken) {
                    known.add(found[0]);
                } else if (!known.contains(found[0])) {
                    owner.handler.post(new LinkCompletedTask(owner, socket, found[0], found[1]));
                    return;
                }
            } catch (SocketTimeoutException e) {
                // next round
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The uuid and IP address of a renderer's search answer; null for anything else. */
    static String[] renderer(String msg) {
        String[] lines = msg.split("\r?\n");
        if (!lines[0].startsWith("HTTP/1.1 200")) {
            return null;
        }
        String st = null;
        String usn = null;
        String location = null;
        for (String line : lines) {
            int c = line.indexOf(':');
            if (c <= 0) {
                continue;
            }
            String name = line.substring(0, c).trim().toUpperCase();
            String value = line.substring(c + 1).trim();
            if (name.equals("ST")) {
                st = value;
            } else if (name.equals("USN")) {
                usn = value;
            } else if (name.equals("LOCATION")) {
                location = value;
            }
        }
        if (!EasylinkBroadcastReceiver.RENDERER.equals(st) || usn == null || location == null) {
            return null;
        }
        try {
            String uuid = usn.indexOf("::") >= 0 ? usn.substring(0, usn.indexOf("::")) : usn;
            return new String[] {uuid, new URL(location).getHost()};
        } catch (IOException e) {
            return null;
        }
    }
}
