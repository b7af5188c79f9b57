/*
 * Mirrors RenderingControl events into the controller's DeviceState and group records. Each
 * event's LastChange text is scanned for known elements: mute, channel and volume are updated, the
 * playback service is asked to refresh devices named in Slave add or rm actions, and pendMask is
 * set on the cached device for SlaveMask. A received event resets queueCycle to 0, and a failed
 * subscription increments it and calls refreshRenderingControl, so it counts failures since the
 * last event.
 */
package com.galsaza.service;

import android.content.Intent;
import android.util.Log;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.meta.Service;

class RenderingControlSubscription extends org.teleal.cling.controlpoint.SubscriptionCallback {
    final UpnpPlayController controller;
    RenderingControlSubscription(UpnpPlayController upnpPlayController, Service service) {
        super(service);
        this.controller = upnpPlayController;
    }

    protected void a(org.teleal.cling.model.gena.GENASubscription subscription) {
        this.controller.queueCycle = 0;
        Log.e("subscription", "RenderingControl:Subscription:received:" + subscription.d() + " ; currentSequence is " + subscription.g().b() + ";");
        Log.e("subscription", "\nRenderingControl:Subscription:received---- parse start---");
        Map eventValues = subscription.h();
        for (Object obj : eventValues.keySet().toArray(new Object[0])) {
            Log.e("subscription", "RenderingControl:Subscription:received:key=" + obj + ",value=" + eventValues.get(obj));
        }
        try {
            String lastChange = subscription.h().get("LastChange").b().toString();
            if (lastChange != null) {
                Log.v("lastChange", lastChange);
                Log.v("pattern", "pattern channel");
                // Group 1 is the element name, group 3 the optional action attribute and group 4
                // the val attribute; an optional channel="Master" attribute is accepted too.
                // Values stop at the next quote, so no line splitting is needed. Example: <Slave
                // action="rm" val="Kitchen"/> gives Slave, rm and Kitchen.
                Matcher matcher = Pattern.compile("<(Mute|Channel|Equaluzer|Volume|PresetNameList|Slave|network|SlaveMask)\\s+(channel=\"Master\"\\s+|action=\"([^\"]*)\"\\s+)?val=\"([^\"]*)\"/>").matcher(lastChange);
                while (true) {
                    if (!matcher.find()) {
                        break;
                    }
                    String label = matcher.group(1);
                    String value = matcher.group(4);
                    if (label.equals("Mute")) {
                        this.controller.deviceInfo.playerStatus.setMute(value);
                    } else if (label.equals("Channel")) {
                        // Channel 0 and 1 map to themselves; any other value, such as 2 or an
                        // empty string, maps to 2.
                        this.controller.deviceInfo.playerStatus.setChannel(value.equals("0") ? 0 : value.equals("1") ? 1 : 2);
                    } else if (label.equals("Volume")) {
                        // A non-numeric volume throws, and the catch below ends the scan, so later
                        // elements in the same event are not applied.
                        this.controller.deviceInfo.playerStatus.setVolume(Integer.parseInt(value));
                    } else if (!label.equals("Equaluzer") && !label.equals("PresetNameList")) {
                        if (label.equals("Slave")) {
                            String action = matcher.group(3);
                            // rm only asks the playback service to refresh the named device; add
                            // does the same and also broadcasts when this controller's device is
                            // the app's current device.
                            if (action.equals("rm")) {
                                Log.w("slave_rm", "slave_rm:" + value);
                                WAApplication.instance.playbackService.refreshDevice(value, "from  slave_rm subscription");
                            } else if (action.equals("add")) {
                                WAApplication.instance.playbackService.refreshDevice(value, "from  add subscription");
                                // The broadcasts go out only for the current device: first
                                // slave_add, carrying the value as slave_dev_name, then a separate
                                // device added broadcast.
                                if (WAApplication.instance.currentDevice != null && WAApplication.instance.currentDevice.uuid.equals(this.controller.deviceInfo.uuid)) {
                                    Log.w("slave_rm", "slave_add:" + value);
                                    Intent intent = new Intent("slave_add");
                                    intent.putExtra("slave_dev_name", value);
                                    WAApplication.instance.sendBroadcast(intent);
                                    WAApplication.instance.sendBroadcast(new Intent("device added"));
                                }
                            }
                        } else if (label.equals("network")) {
                            String action = matcher.group(3);
                            if (!action.equals("disconnect") && action.equals("connect")) {
                            }
                        } else if (label.equals("SlaveMask") && this.controller.deviceInfo.pendSlave.equals("slave")) {
                            DeviceItem device = DeviceCache.getInstance().getDevice(this.controller.deviceInfo.uuid);
                            if (device != null) {
                                device.pendMask = value.equals("0") ? "unmask" : "mask";
                            }
                        }
                    }
                    Log.v("pattern", "parse ok:label=" + label + "==>value=" + value);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.e("subscription", "\nRenderingControl:Subscription:received---- parse end---");
    }

    /**
     * Missed events are only logged.
     */
    protected void a(org.teleal.cling.model.gena.GENASubscription subscription, int i) {
        Log.e("subscription", "RenderingControl:Subscription:missed:" + subscription.d());
    }

    /**
     * An ended subscription is only logged and does not trigger refreshRenderingControl.
     */
    protected void a(org.teleal.cling.model.gena.GENASubscription subscription, org.teleal.cling.model.gena.CancelReason reason, org.teleal.cling.model.message.UpnpResponse response) {
        Log.e("subscription", "AVTransport:Subscription:ended:" + subscription.d());
    }

    /**
     * Counts the failure in queueCycle and asks the controller to set up RenderingControl again.
     */
    protected void a(org.teleal.cling.model.gena.GENASubscription subscription, org.teleal.cling.model.message.UpnpResponse response, Exception exception, String str) {
        Log.e("subscription", "RenderingControl Subscription failed  :" + this.controller.deviceInfo.ssidName);
        UpnpPlayController upnpPlayController = this.controller;
        upnpPlayController.queueCycle++;
        this.controller.refreshRenderingControl();
    }

    protected void b(org.teleal.cling.model.gena.GENASubscription subscription) {
        Log.e("subscription", "AVTransport:Subscription:established:" + subscription.d());
    }
}
