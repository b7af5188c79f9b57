/*
 * Sends control commands to speakers over their HTTP API. Each method builds a command for
 * httpapi.asp on a device's IP and issues an asynchronous GET whose reply goes to a dedicated
 * callback. Group commands are sent to the master, named router here, and carry the slave's IP in
 * the command text. Most requests go through getWithTimeout with 15, while slave channel, slave
 * volume and mask use the plain get. Playback syncing instead goes through the slave's registered
 * UPnP controller.
 */
package com.galsaza.command;

import android.util.Log;

import com.galsaza.device.DeviceItem;
import com.galsaza.http.HttpCallback;
import com.galsaza.http.HttpClientHelper;
import com.galsaza.service.DlnaProviderRegistry;
import com.galsaza.service.UpnpPlayController;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class MultiroomApi {

    public static void enableWpsServerMode(final DeviceItem device) {
        final String url = "http://" + device.ipAddress + "/httpapi.asp?"
                + "command=wpsservermode";
        Log.d("wpsservermode", "wpsservermode:entry:" + url);
        HttpClientHelper.getWithTimeout(15, url, new WpsServerModeCallback());
    }

    /**
     * The reply is parsed by SlaveListCallback into device items that record this device as their
     * router; the caller gets the list through ListCallback.
     */
    public static void getSlaveList(final DeviceItem device,
            final ListCallback callback) {
        final String url = "http://" + device.ipAddress + "/httpapi.asp?"
                + "command=multiroom:getSlaveList";
        Log.v("slavelist", "getSlaveList entry" + url);
        HttpClientHelper.getWithTimeout(15, url, new SlaveListCallback(callback, device));
    }

    /**
     * NetworkCallback splits the reply into a status and an SSID and passes the SSID first, then
     * the status, to the PairCallback; the SSID is empty whenever the status is not 1.
     */
    public static void getNetwork(final DeviceItem device, final PairCallback callback) {
        final String url = "http://" + device.ipAddress
                + "/httpapi.asp?command=getNetwork";
        HttpClientHelper.getWithTimeout(15, url, new NetworkCallback(callback));
    }

    /**
     * The command reads multiroom:SlaveChannel:<slave ip>:<channel>; the reply is only logged
     * together with the requested channel.
     */
    public static void setSlaveChannel(DeviceItem router, DeviceItem slave,
            int channel) {
        String ip = router.ipAddress;
        String url = "http://" + ip + "/httpapi.asp?command="
                + "multiroom:SlaveChannel:" + slave.ipAddress + ":"
                + channel;
        Log.v("slaveChannel", "slaveChannel" + url);
        HttpClientHelper.get(url, new SlaveChannelCallback(channel));
    }

    /**
     * The name goes through the one-argument URLEncoder.encode, which uses the platform default
     * charset, while setDeviceName encodes as UTF-8.
     */
    public static void setSlaveDeviceName(final DeviceItem router, final DeviceItem slave,
            String deviceName, HttpCallback callback) {
        final String url = "http://"
                + router.ipAddress
                + "/httpapi.asp?command=multiroom:SlaveDeviceName:"
                + slave.ipAddress + ":"
                + URLEncoder.encode(deviceName);
        System.out.println("setSlaveDeviceName:" + url);
        HttpClientHelper.getWithTimeout(15, url, new SlaveDeviceNameCallback(callback));
    }

    public static void setDeviceName(final DeviceItem router, String devicename) {
        final String ip = router.ipAddress;
        String url = "";

        try {
            url = "http://" + ip + "/httpapi.asp?command=setDeviceName:"
                    + URLEncoder.encode(devicename, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        HttpClientHelper.getWithTimeout(15, url, new SilentCallback());
    }

    /**
     * Asks the master to unmask the given slave; the reply goes to the caller's ResultCallback
     * through DeviceResultForwarder.
     */
    public static void unmaskSlave(final String routerIp, final String slaveIp,
            final ResultCallback callback) {
        final String url = "http://" + routerIp + "/httpapi.asp?"
                + "command=multiroom:SlaveUnMask:" + slaveIp;
        HttpClientHelper
                .getWithTimeout(15, url, new DeviceResultForwarder(callback));
    }

    public static void cancelWps(DeviceItem d) {
        final String ip = d.ipAddress;
        final String url = "http://" + ip + "/httpapi.asp?" + "command=wpscancel";
        HttpClientHelper.getWithTimeout(15, url, new ForwardingCallback());
    }

    public static void setSlaveVolume(final DeviceItem router, final DeviceItem slave,
            int volume) {
        String ip = router.ipAddress;
        String url = "http://" + ip + "/httpapi.asp?command="
                + "multiroom:SlaveVolume:" + slave.ipAddress + ":"
                + volume;
        Log.v("slaveVolume", "slaveVolume" + url);
        HttpClientHelper.get(url, new SlaveVolumeCallback(volume));
    }

    /**
     * Counterpart of unmaskSlave with SlaveMask, sent through the plain get.
     */
    public static void maskSlave(String routerIp, String slaveIp,
            final ResultCallback callback) {
        String url = "http://" + routerIp + "/httpapi.asp?command="
                + "multiroom:SlaveMask:" + slaveIp;
        HttpClientHelper.get(url, new VolumeResultForwarder(callback));
    }

    /**
     * ip addresses the master, which receives the slave's IP in the SlaveKickout command.
     */
    public static void kickoutSlave(String ip, final String slaveIp,
            final ResultCallback callback) {
        String url = "http://" + ip + "/httpapi.asp?command="
                + "multiroom:SlaveKickout:" + slaveIp;
        Log.v("exitGroup", "exitGroup:" + url);
        HttpClientHelper.getWithTimeout(15, url, new NameResultForwarder(callback));
    }

    /**
     * Brings a slave that has just joined to its master's play state, through the slave's own
     * controller; nothing happens while the slave has none.
     */
    public static void syncPlayState(DeviceItem master, DeviceItem slave, String playState) {
        UpnpPlayController controller = DlnaProviderRegistry.getInstance().get(slave.uuid);
        if (controller == null)
            return;
        // The state must equal "PLAYING" exactly; any other value, such as "STOPPED" or "playing",
        // pauses the slave.
        if (playState.equals("PLAYING"))
            controller.play();
        else
            controller.pause();
    }

}
