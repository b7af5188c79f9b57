/*
 * Keeps the controller's DeviceState in step with AVTransport events. Each event's LastChange text
 * is split into one element per line and scanned with a regex, and each recognized element either
 * updates playerStatus or triggers a controller refresh. The controller's seekCount is shared with
 * other code: while it is positive, a CurrentTrackDuration or TransportState element uses up one
 * count and abandons the rest of that event. A failed subscription increments refreshCycle and
 * calls refreshAVTransport, and each received event resets refreshCycle to 0, so it counts
 * failures since the last event.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.device.AlbumInfo;
import com.galsaza.device.DeviceState;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.model.ModelUtil;
import org.teleal.cling.model.meta.Service;

class AVTransportSubscription extends org.teleal.cling.controlpoint.SubscriptionCallback {
    final UpnpPlayController controller;
    AVTransportSubscription(UpnpPlayController upnpPlayController, Service service) {
        super(service);
        this.controller = upnpPlayController;
    }

    /**
     * Synchronized so that events delivered to this instance are parsed one after another, and
     * their seekCount decrements and state writes do not interleave with each other.
     */
    protected synchronized void a(org.teleal.cling.model.gena.GENASubscription subscription) {
        // Any received event shows the subscription is alive, so this clears the failure count
        // that the failure handler below raises.
        this.controller.refreshCycle = 0;
        Log.e("subscription", "AVTransport:Subscription:received:" + subscription.d() + " ; currentSequence is " + subscription.g().b() + ";");
        Log.e("subscription", "\nAVTransport:Subscription:received---- parse start---");
        Map eventValues = subscription.h();
        for (Object obj : eventValues.keySet().toArray(new Object[0])) {
            Log.e("subscription", "AVTransport:Subscription:received:key=" + obj + ",value=" + eventValues.get(obj));
        }
        // Breaking between adjacent self-closing elements puts each element on its own line.
        // Because the dot in the pattern below stops at line breaks, the greedy (.*) then ends
        // inside its own element. Example: <TransportState val="PLAYING"/><PlayMedium val="X"/>
        // yields PLAYING for TransportState, not text running into the next element.
        String lastChange = subscription.h().get("LastChange").b().toString().replaceAll("/><", "/>\r\n<");
        Log.v("pattern", "lastChange=>" + lastChange);
        System.out.println(lastChange.length() + "==>lastChange==>" + lastChange);
        // Group 1 is the element name and group 2 its val attribute; element names outside this
        // list are ignored. Leading whitespace, including the inserted line breaks, is allowed
        // before each element.
        Matcher matcher = Pattern.compile("\\s*<(CurrentTrackDuration|NumberOfTracks|CurrentTrackMetaData|CurrentTrackURI|NextAVTransportURI|NextAVTransportURIMetaData|PlaybackStorageMedium|TransportState|A_ARG_TYPE_SeekTarget|PlayMedium)\\s+val=\"(.*)\"/>").matcher(lastChange);
        while (matcher.find()) {
            matcher.group();
            Log.v("pattern", ";val$1=" + matcher.group(1) + ";val$2=" + matcher.group(2));
            String label = matcher.group(1);
            String value = matcher.group(2);
            if (label.equals("CurrentTrackDuration")) {
                // A positive seekCount means this duration is to be ignored: one count is used up,
                // and the return drops every remaining element of this event. Example: with
                // seekCount at 1, this event is skipped and the next one is parsed normally.
                if (this.controller.seekCount > 0) {
                    UpnpPlayController upnpPlayController = this.controller;
                    upnpPlayController.seekCount--;
                    Log.v("uiRefreshPlayctrl", "uiRefreshPlayctrl:SkipPlayStatus:" + this.controller.seekCount);
                    return;
                }
                long duration = ModelUtil.c(value);
                String durationText = ModelUtil.a(duration);
                System.out.println("AVTransport:" + duration + " ; " + durationText);
                // State is written only when the controller has a device attached.
                if (this.controller.deviceInfo != null) {
                    DeviceState deviceState = this.controller.deviceInfo.playerStatus;
                    // For the AIRPLAY medium a zero duration is not stored, so the last known
                    // position stays.
                    if (deviceState.getPlayMedium().equals("AIRPLAY")) {
                        if (duration != 0L) {
                            deviceState.setTrackPosition(duration);
                        }
                    } else {
                        deviceState.setTrackPosition(duration);
                        // When the same event also carries new track metadata, the tick time is
                        // reset to 0; otherwise the play controls are refreshed from the updated
                        // position.
                        if (lastChange.contains("CurrentTrackMetaData")) {
                            deviceState.setTickTime(0L);
                        } else {
                            this.controller.refreshPlayControl();
                        }
                    }
                }
            } else if (label.equals("NumberOfTracks")) {
                try {
                    Integer.parseInt(value);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (label.equals("CurrentTrackMetaData")) {
                // Empty metadata is skipped. A parse failure leaves albumInfo null, so nothing is
                // updated or broadcast.
                if (this.controller.deviceInfo != null && value.length() > 0) {
                    AlbumInfo albumInfo = null;
                    try {
                        albumInfo = org.teleal.cling.support.c.a.e.TrackMetadata.a(org.teleal.cling.support.c.a.XmlEscape.unescape(value));
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // Only a successfully parsed track updates the album art and sends the
                    // song-changed broadcast.
                    if (albumInfo != null) {
                        albumInfo.copyFrom(albumInfo);
                        this.controller.deviceInfo.playerStatus.setAlbumArtUri(albumInfo.albumArtUri);
                        Log.v("pattern", "metadata:" + albumInfo.toString());
                        this.controller.sendSongChangedBroadcast();
                    }
                }
            } else if (label.equals("CurrentTrackURI")) {
                if (this.controller.deviceInfo != null) {
                    this.controller.deviceInfo.playerStatus.setSourceHint(value);
                }
            } else if (label.equals("NextAVTransportURI")) {
            } else {
                if (label.equals("NextAVTransportURIMetaData")) {
                    if (value.length() > 0) {
                        try {
                            AlbumInfo nextAlbumInfo = org.teleal.cling.support.c.a.e.TrackMetadata.a(org.teleal.cling.support.c.a.XmlEscape.unescape(value));
                            Log.v("pattern", "NextAVTransportURIMetaData==>" + nextAlbumInfo);
                            Log.v("pattern", "next_metadata:" + nextAlbumInfo.toString());
                        } catch (Exception e3) {
                        }
                    }
                } else if (label.equals("PlaybackStorageMedium")) {
                    if (this.controller.deviceInfo != null) {
                        // PlaybackStorageMedium and PlayMedium both write setPlayMedium, so
                        // whichever element comes later in the event wins; only the PlayMedium
                        // value is trimmed.
                        this.controller.deviceInfo.playerStatus.setPlayMedium(value);
                        Log.v("storageMedium", "PlaybackStorageMedium=" + value);
                    }
                } else if (label.equals("TransportState")) {
                    // This is the same seekCount skip as for CurrentTrackDuration, so a
                    // TransportState change inside that window is dropped along with the rest of
                    // the event.
                    if (this.controller.seekCount > 0) {
                        UpnpPlayController upnpPlayController2 = this.controller;
                        upnpPlayController2.seekCount--;
                        Log.v("uiRefreshPlayctrl", "uiRefreshPlayctrl:SkipPlayStatus:" + this.controller.seekCount);
                        return;
                    }
                    if (this.controller.deviceInfo != null) {
                        this.controller.deviceInfo.playerStatus.setPlayStatus(value);
                        // A stopped player has no position, so tick time and track position both
                        // go to 0 before the refresh.
                        if (this.controller.deviceInfo.playerStatus.getPlayStatus().equals("STOPPED")) {
                            this.controller.deviceInfo.playerStatus.setTickTime(0L);
                            this.controller.deviceInfo.playerStatus.setTrackPosition(0L);
                        }
                        // Every transport state change, not only a stop, triggers a getInfoEx
                        // query with no result callback, followed by a play-control refresh.
                        this.controller.getInfoEx((ActionInvocationCallback) null);
                        this.controller.refreshPlayControl();
                    }
                } else if (label.equals("A_ARG_TYPE_SeekTarget")) {
                    long seekTarget = ModelUtil.c(value);
                    ModelUtil.a(seekTarget / 1000L);
                    if (this.controller.deviceInfo != null) {
                        // The seek target becomes the tick time directly.
                        this.controller.deviceInfo.playerStatus.setTickTime(seekTarget);
                    }
                    System.out.println("A_ARG_TYPE_SeekTarget:" + seekTarget);
                } else if (label.equals("PlayMedium") && this.controller.deviceInfo != null) {
                    this.controller.deviceInfo.playerStatus.setPlayMedium(value.trim());
                }
            }
            Log.v("pattern", "parse ok:label=" + label + "==>value=" + value);
        }
        Log.e("subscription", "\nAVTransport:Subscription:received---- parse end---");
    }

    /**
     * Missed events are only logged; no state changes and no resubscription happen here.
     */
    protected void a(org.teleal.cling.model.gena.GENASubscription subscription, int i) {
        Log.e("subscription", "AVTransport:Subscription:missed:" + subscription.d());
    }

    /**
     * An ended subscription is only logged; unlike the failure handler below, this does not call
     * refreshAVTransport.
     */
    protected void a(org.teleal.cling.model.gena.GENASubscription subscription, org.teleal.cling.model.gena.CancelReason reason, org.teleal.cling.model.message.UpnpResponse response) {
        Log.e("subscription", "AVTransport:Subscription:ended:" + subscription.d());
    }

    /**
     * Counts the failure and asks the controller to set up AVTransport again; the count returns to
     * 0 at the next received event.
     */
    protected void a(org.teleal.cling.model.gena.GENASubscription subscription, org.teleal.cling.model.message.UpnpResponse response, Exception exception, String str) {
        Log.e("subscription", "AVTransport:Subscription:failed +" + this.controller.deviceInfo);
        UpnpPlayController upnpPlayController = this.controller;
        upnpPlayController.refreshCycle++;
        this.controller.refreshAVTransport();
    }

    /**
     * Establishment is only logged; refreshCycle is reset by a received event, not here.
     */
    protected void b(org.teleal.cling.model.gena.GENASubscription subscription) {
        Log.e("subscription", "AVTransport:Subscription:established:" + subscription.d());
    }
}
