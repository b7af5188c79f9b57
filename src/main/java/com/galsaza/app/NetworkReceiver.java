/*
 * Reacts to connectivity changes and to the app's own action broadcasts. When Wi-Fi reaches
 * CONNECTED, it restarts the UPnP search, recomputes offlineMode and announces the connection.
 * DISCONNECTED and CONNECTING both send the same disconnect broadcast. The load-audio-images
 * action starts a background UpnpInitThread, and the restart action restarts the search. onReceive
 * is synchronized, so overlapping deliveries run one at a time.
 */
package com.galsaza.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.util.Log;
import android.view.KeyEvent;

import com.galsaza.utils.ConnectivityUtils;

import java.io.Serializable;

class NetworkReceiver extends BroadcastReceiver {
    /**
     * Reset to empty when Wi-Fi starts CONNECTING; this class does not read it.
     */
    private String lastSsid = "";
    final WAApplication app;

    NetworkReceiver(WAApplication app) {
        this.app = app;
    }

    @Override
    public synchronized void onReceive(Context arg1, Intent intent) {
        String str = intent.getAction();
        if (str.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
            android.net.NetworkInfo.State state = ((ConnectivityManager) this.app
                    .getSystemService(Context.CONNECTIVITY_SERVICE))
                    .getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState();
            Log.e("wfstate", "wifi changed and State=" + state);

            if (state == android.net.NetworkInfo.State.CONNECTED) {
                this.app.restartUpnpSearch();

                // offlineMode ends up true exactly when the internet check fails, and it is
                // written only when that value differs from the current one.
                boolean i = WAApplication.instance.offlineMode;
                boolean j = false;
                if (!ConnectivityUtils.isInternetReachable())
                    j = true;
                if (j != i)
                    WAApplication.instance.offlineMode = j;

                this.app.sendBroadcast(new Intent("wifi  connected"));
                WAApplication.instance.wifiConnected = true;

            } else if (state == android.net.NetworkInfo.State.DISCONNECTED) {

                this.app.sendBroadcast(new Intent("wifi disconnected"));

            }else if(state == android.net.NetworkInfo.State.UNKNOWN){
            }
            else if (state == android.net.NetworkInfo.State.CONNECTING) {
                // CONNECTING is reported with the same disconnect broadcast as DISCONNECTED.
                this.lastSsid = "";
                
                this.app.sendBroadcast(new Intent("wifi disconnected"));
            }
        }
        if (str.equals(WAApplication.loadAudioImagesAction)) {
            Log.v("AudioImagesQueryService", "AudioImagesQueryService");
            // Media loading runs on its own thread, so it stays off the main thread that delivers
            // broadcasts.
            new UpnpInitThread(this).start();
        } else if (str.equals(WAApplication.restartUpnpAction))
            this.app.restartUpnpSearch();

        // Key events arrive as a serializable extra. Volume down is only logged.
        if (intent != null) {
            Serializable keyEvent = intent
                    .getSerializableExtra("android.intent.extra.KEY_EVENT");
            if (keyEvent != null) {
                KeyEvent k = (KeyEvent) keyEvent;
                if(k.getKeyCode() == KeyEvent.KEYCODE_VOLUME_DOWN)
                {
                    Log.e("DownVol", "vol down:"+k.getKeyCode());
                }
            }
        }
    }
}
