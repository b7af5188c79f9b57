/*
 * Stand-in for the speaker maker's set-up SDK (smartlink, served by no registry): the phone-to-
 * speaker link. The real SDK broadcasts the router's SSID and password for a speaker fresh from
 * the box to pick up; this stand-in never broadcasts: once a second for up to two minutes it sends
 * the frame "EASYLINK ssid=<hex>:pwd=<hex>" over UDP to LINK_PORT of each address of the
 * upnp.search.address setting (the stand-in speakers' loopback addresses; absent, it sends
 * nowhere), with the SSID of the phone's current Wi-Fi network. It finds the speaker it set up by
 * UPnP: it searches for media renderers at the same addresses, first for a moment without
 * sending, to learn the speakers already there, then with each frame, running the app's own
 * search too; a renderer that was not there before is the new speaker (also one that joined by
 * WPS). As a receiver it stops when the phone's Wi-Fi goes down.
 */
package com.androidwiimusdk.library.smartlinkver2;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;

public class EasylinkBroadcastReceiver extends BroadcastReceiver {
    private static final String TAG = "Easylink";
    /** The port a speaker being set up listens on (the speaker stand-in's LinkReceiver). */
    static final int LINK_PORT = 10123;
    static final int SEND_WINDOW_MS = 120000;
    static final long TICK_MS = 1000;
    static final String RENDERER = "urn:schemas-upnp-org:device:MediaRenderer:1";

    final Handler handler = new Handler(Looper.getMainLooper());
    Context context;
    IEasylinkSearchExecutor searchExecutor;
    OnLinkingListener listener;
    DatagramSocket socket;
    byte[] frame;
    long startedAt;
    int window;
    volatile boolean running;
    /** Set by the probe once it knows the speakers that were there before sending. */
    volatile boolean baselineTaken;

    public void onCreate(Application app) {
        context = app;
        app.registerReceiver(this, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public void onDestroy(Application app) {
        stop();
        try {
            app.unregisterReceiver(this);
        } catch (IllegalArgumentException e) {
            Log.w(TAG, "not registered");
        }
    }

    public void setEasylinkSearchExecutor(IEasylinkSearchExecutor executor) {
        searchExecutor = executor;
    }

    /** Starts sending the current network's SSID and the given password for up to timeout ms. */
    public void onStartEasylink(Context ctx, String password, int timeout, OnLinkingListener l) {
        stop();
        if (context == null) {
            context = ctx.getApplicationContext();
        }
        WifiInfo info = ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo();
        String ssid = info == null || info.getSSID() == null ? "" : info.getSSID().replace("\"", "");
        listener = l;
        frame = ("EASYLINK ssid=" + hex(ssid) + ":pwd=" + hex(password == null ? "" : password))
                .getBytes(StandardCharsets.UTF_8);
        window = Math.min(timeout, SEND_WINDOW_MS);
        try {
            socket = new DatagramSocket();
        } catch (SocketException e) {
            l.onSendFailure(e);
            return;
        }
        running = true;
        baselineTaken = false;
        startedAt = SystemClock.uptimeMillis();
        l.onStart();
        new EasylinkProbe(this, socket).start();
        handler.post(new EasylinkSendTask(this));
    }

    public void onStopEasylink() {
        if (stop() && listener != null) {
            listener.onStop();
        }
    }

    @Override
    public void onReceive(Context ctx, Intent intent) {
        NetworkInfo wifi = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (running && (wifi == null || !wifi.isConnected()) && stop()) {
            listener.onSendFailure(new IOException("Wi-Fi disconnected"));
        }
    }

    /** Ends a run; true when one was running. */
    boolean stop() {
        boolean was = running;
        running = false;
        handler.removeCallbacksAndMessages(null);
        if (socket != null) {
            socket.close();
        }
        return was;
    }

    /** Sends data to port of each address the setting names. */
    void send(byte[] data, int port) {
        String addresses = System.getProperty("upnp.search.address", "");
        for (String a : addresses.split(",")) {
            if (a.trim().length() == 0) {
                continue;
            }
            try {
                socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(a.trim()), port));
            } catch (IOException e) {
                if (running) {
                    listener.onSendFailure(e);
                }
            }
        }
    }

    void search() {
        send(("M-SEARCH * HTTP/1.1\r\nHOST: 239.255.255.250:1900\r\nMAN: \"ssdp:discover\"\r\nMX: 1\r\nST: "
                + RENDERER + "\r\n\r\n").getBytes(StandardCharsets.UTF_8), 1900);
    }

    static String hex(String s) {
        StringBuilder b = new StringBuilder();
        for (byte x : s.getBytes(StandardCharsets.UTF_8)) {
            b.append(String.format("%02x", x & 0xff));
        }
        return b.toString();
    }
}
