// Stand-in for the Cling UPnP library's ControlPoint: searches (SSDP), runs action calls (SOAP)
// and event subscriptions (GENA) on its own daemon threads, all stopped by shutdown().
package org.teleal.cling.controlpoint;

import android.util.Log;

import com.sun.net.httpserver.HttpServer;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.message.UpnpResponse;
import org.teleal.cling.model.message.header.UpnpHeader;
import org.teleal.cling.model.meta.Device;
import org.teleal.cling.registry.Registry;
import org.teleal.cling.transport.DaemonThreadFactory;
import org.teleal.cling.transport.HttpClient;
import org.teleal.cling.transport.SsdpClient;

/**
 * In Cling, ControlPoint is an interface whose implementation is built from the service
 * configuration, a protocol factory and the registry; this stub is a concrete class built from the
 * registry alone.
 */
public class ControlPoint {
    private static final String TAG = "ControlPoint";

    final Registry registry;
    final ScheduledExecutorService executor;
    final SsdpClient ssdp;
    final Map<String, SubscriptionCallback> subscriptions = new HashMap<String, SubscriptionCallback>();
    final Map<InetAddress, HttpServer> callbackServers = new HashMap<InetAddress, HttpServer>();
    final AtomicInteger callbackCount = new AtomicInteger();
    volatile boolean stopped;

    public ControlPoint(Registry registry) throws java.io.IOException {
        this.registry = registry;
        this.executor = Executors.newScheduledThreadPool(4, new DaemonThreadFactory("upnp-cp"));
        this.ssdp = new SsdpClient(registry);
        registry.a(new DeviceRemovalListener(this));
    }

    public Registry getRegistry() {
        return registry;
    }

    /** execute: sends the action; the callback's success or failure follows on another thread. */
    public void a(ActionCallback callback) {
        // Cling's execute for an action returns a Future; this stub returns nothing, so a call
        // cannot be waited on or cancelled. After shutdown the call is dropped, and neither
        // success nor failure follows.
        if (!stopped) executor.execute(new ActionRunner(callback));
    }

    /** execute: subscribes; established, then eventReceived for each event, or failed. */
    public void a(SubscriptionCallback callback) {
        if (stopped) return;
        synchronized (callback) {
            callback.controlPoint = this;
        }
        executor.execute(new SubscribeRunner(this, callback));
    }

    /** search: sends an M-SEARCH; answers add devices to the registry. */
    public void a(UpnpHeader header) {
        if (!stopped) executor.execute(new SearchRunner(ssdp, header.getString()));
    }

    void subscribe(SubscriptionCallback callback) {
        GENASubscription subscription = new GENASubscription(callback.service);
        synchronized (callback) {
            callback.subscription = subscription;
        }
        URL eventURL = callback.service.getEventSubURL();
        try {
            if (eventURL == null) throw new IllegalStateException("Service has no event URL: " + callback.service);
            InetAddress local = localAddressFor(eventURL);
            HttpServer server = callbackServer(local);
            URL callbackURL = new URL("http", local.getHostAddress(), server.getAddress().getPort(),
                    "/event/" + callbackCount.incrementAndGet());
            Map<String, String> headers = new LinkedHashMap<String, String>();
            headers.put("CALLBACK", "<" + callbackURL + ">");
            headers.put("NT", "upnp:event");
            headers.put("TIMEOUT", "Second-" + callback.requestedDurationSeconds);
            HttpClient.Response response = HttpClient.send("SUBSCRIBE", eventURL, headers, null);
            String sid = response.header("SID");
            if (response.status != 200 || sid == null) {
                UpnpResponse status = new UpnpResponse(response.status, response.reason);
                callback.a(subscription, status, null, "Subscription failed: " + status);
                return;
            }
            subscription.setSubscriptionId(sid);
            subscription.setDurationSeconds(parseTimeout(response.header("TIMEOUT"), callback.requestedDurationSeconds));
            synchronized (subscriptions) {
                subscriptions.put(sid, callback);
            }
            callback.b(subscription);
            subscription.setActive(true);
            scheduleRenewal(callback);
        } catch (Exception e) {
            callback.a(subscription, null, e, "Subscription failed: " + e);
        }
    }

    void renew(SubscriptionCallback callback) {
        GENASubscription subscription = callback.getSubscription();
        if (stopped || subscription == null || !subscription.isActive()) return;
        UpnpResponse status = null;
        try {
            Map<String, String> headers = new LinkedHashMap<String, String>();
            headers.put("SID", subscription.d());
            headers.put("TIMEOUT", "Second-" + callback.requestedDurationSeconds);
            HttpClient.Response response = HttpClient.send("SUBSCRIBE", callback.service.getEventSubURL(), headers, null);
            status = new UpnpResponse(response.status, response.reason);
            if (response.status == 200) {
                subscription.setDurationSeconds(parseTimeout(response.header("TIMEOUT"), callback.requestedDurationSeconds));
                scheduleRenewal(callback);
                return;
            }
        } catch (Exception e) {
            Log.w(TAG, "Renewal failed: " + e);
        }
        if (remove(callback)) callback.a(subscription, org.teleal.cling.model.gena.CancelReason.RENEWAL_FAILED, status);
    }

    void unsubscribe(SubscriptionCallback callback) {
        if (!stopped) executor.execute(new UnsubscribeRunner(this, callback));
    }

    void sendUnsubscribe(SubscriptionCallback callback, int timeout) {
        GENASubscription subscription = callback.getSubscription();
        if (!remove(callback)) return;
        UpnpResponse status = null;
        try {
            Map<String, String> headers = new LinkedHashMap<String, String>();
            headers.put("SID", subscription.d());
            HttpClient.Response response = HttpClient.send("UNSUBSCRIBE", callback.service.getEventSubURL(), headers, null, timeout);
            status = new UpnpResponse(response.status, response.reason);
        } catch (Exception e) {
            Log.w(TAG, "Unsubscribe failed: " + e);
        }
        callback.a(subscription, null, status);
    }

    /** Ends, without a message to the device, every subscription to a device that is gone. */
    void deviceRemoved(Device device) {
        List<SubscriptionCallback> ended = new ArrayList<SubscriptionCallback>();
        synchronized (subscriptions) {
            for (SubscriptionCallback callback : subscriptions.values()) {
                Device owner = callback.service.k();
                if (owner != null && owner.getRoot().a().a().equals(device.a().a())) ended.add(callback);
            }
        }
        for (SubscriptionCallback callback : ended) {
            GENASubscription subscription = callback.getSubscription();
            if (remove(callback)) callback.a(subscription, org.teleal.cling.model.gena.CancelReason.DEVICE_WAS_REMOVED, null);
        }
    }

    /** Takes a subscription out of service; false when it already was. */
    boolean remove(SubscriptionCallback callback) {
        GENASubscription subscription = callback.getSubscription();
        if (subscription == null || subscription.d() == null) return false;
        synchronized (subscriptions) {
            if (subscriptions.remove(subscription.d()) == null) return false;
        }
        subscription.setActive(false);
        if (subscription.getRenewal() != null) subscription.getRenewal().cancel(false);
        return true;
    }

    /** Waits (up to 2 s) for the subscription of a NOTIFY that overtook its SUBSCRIBE answer. */
    SubscriptionCallback awaitSubscription(String sid) {
        for (int i = 0; i < 40; i++) {
            synchronized (subscriptions) {
                SubscriptionCallback callback = subscriptions.get(sid);
                if (callback != null && callback.getSubscription().isActive()) return callback;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return null;
            }
        }
        return null;
    }

    void scheduleRenewal(SubscriptionCallback callback) {
        GENASubscription subscription = callback.getSubscription();
        long delay = Math.max(1, subscription.getDurationSeconds() / 2);
        if (!stopped) subscription.setRenewal(executor.schedule(new RenewRunner(this, callback), delay, TimeUnit.SECONDS));
    }

    synchronized HttpServer callbackServer(InetAddress local) throws java.io.IOException {
        HttpServer server = callbackServers.get(local);
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(local, 0), 0);
            server.createContext("/", new NotifyHandler(this));
            server.setExecutor(Executors.newCachedThreadPool(new DaemonThreadFactory("upnp-gena")));
            server.start();
            callbackServers.put(local, server);
        }
        return server;
    }

    static InetAddress localAddressFor(URL url) throws java.io.IOException {
        InetAddress remote = InetAddress.getByName(url.getHost());
        DatagramSocket probe = new DatagramSocket();
        try {
            probe.connect(remote, url.getPort() == -1 ? 80 : url.getPort());
            InetAddress local = probe.getLocalAddress();
            if (local == null || local.isAnyLocalAddress()) {
                return remote.isLoopbackAddress() ? InetAddress.getLoopbackAddress() : InetAddress.getLocalHost();
            }
            return local;
        } finally {
            probe.close();
        }
    }

    static int parseTimeout(String header, int fallback) {
        if (header == null) return fallback;
        String value = header.trim();
        if (value.regionMatches(true, 0, "Second-", 0, 7)) {
            try {
                return Integer.parseInt(value.substring(7).trim());
            } catch (NumberFormatException e) {
                return fallback;
            }
        }
        return fallback;
    }

    /** Ends every subscription (UNSUBSCRIBE), stops the callback servers, SSDP and every thread. */
    public void shutdown() {
        List<SubscriptionCallback> active;
        synchronized (subscriptions) {
            active = new ArrayList<SubscriptionCallback>(subscriptions.values());
        }
        for (SubscriptionCallback callback : active) {
            sendUnsubscribe(callback, 2000);
        }
        stopped = true;
        synchronized (this) {
            for (HttpServer server : callbackServers.values()) {
                server.stop(0);
                ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
            }
            callbackServers.clear();
        }
        ssdp.close();
        executor.shutdownNow();
        try {
            executor.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
