/*
 * Turns a master's slave list reply into device items and hands them to a ListCallback. Each JSON
 * entry under slave_list yields one item carrying address, mask state, version, uuid, name, SSID,
 * channel and volume. Each item is linked back to the master through its router fields.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.http.HttpCallback;
import com.galsaza.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class SlaveListCallback extends HttpCallback {
    final ListCallback listener;
    final DeviceItem device;
    
    SlaveListCallback(ListCallback l, DeviceItem d) {
        super();
        this.listener = l;
        this.device = d;
    }
    
    @Override
    public void onSuccess(String result) {
        super.onSuccess(result);
        System.out.println(device.deviceName
                + ",SlaveDeviceAction:" + result);

        final List<DeviceItem> as = new ArrayList<DeviceItem>();

        NetworkUtils
                .getLocalIp(WAApplication.instance);

        // One try covers the whole parse, so a missing key or a non-numeric volume or channel ends
        // the loop; items parsed before that point stay in the list and are still delivered.
        try {

            if (null != result) {
                JSONObject obj = new JSONObject(result);

                if (obj.has("slave_list")) {
                    JSONArray arr = obj.getJSONArray("slave_list");
                    for (int i = 0; i < arr.length(); i++) {
                        DeviceItem d = new DeviceItem();
                        JSONObject ob = arr.getJSONObject(i);

                        d.ipAddress = ob.getString("ip");
                        String mask = ob.getString("mask");
                        // A mask value of "0" means unmasked; any other string, "1" included,
                        // marks the slave masked.
                        if (mask.equals("0")) {
                            d.pendMask = "unmask";
                        } else {
                            d.pendMask = "mask";
                        }
                        d.pendSlave = "slave";
                        String version = ob.getString("version");
                        d.version = version;
                        String uuid = ob.getString("uuid");
                        d.uuid = uuid;
                        String friendlyName = ob.getString("name");
                        d.deviceName = friendlyName;
                        String ssid = ob.getString("ssid");
                        d.ssidName = ssid;
                        // The router fields hold the master's uuid and name, tying each slave to
                        // the device that was queried.
                        d.router = device.uuid;
                        d.routerAlias = device.deviceName;

                        int vld = ob.getInt("volume");
                        ob.getString("mute");
                        int cnl = ob.getInt("channel");
                        d.playerStatus.setUuid(d.uuid);
                        d.playerStatus.setChannel(cnl);
                        d.playerStatus.setVolume(vld);

                        as.add(d);

                    }

                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener is called on every successful reply, with an empty list when the body is
        // null or has no slave_list.
        if (listener != null) {
            listener.onSuccess(as);
        }
    
       
    }
    @Override
    public void onFailure(Throwable error) {
        super.onFailure(error);
        // Logs the error's cause, or NULL when no error object came.
        Log.d("slavelist",
                "slavelist result onFailure ::"
                        + (error == null ? "NULL" : error.getCause()));

        if(listener != null) {
            listener.onFailure(error);
        }
    }

}
