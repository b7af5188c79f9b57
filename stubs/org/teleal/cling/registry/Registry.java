// Stand-in for the Cling UPnP library's Registry (members under the obfuscated names the tree
// calls): the devices found, kept while they answer, and the listeners told of them.
package org.teleal.cling.registry;

import android.util.Log;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import org.teleal.cling.model.meta.Device;
import org.teleal.cling.model.meta.LocalDevice;
import org.teleal.cling.model.meta.RemoteDevice;
import org.teleal.cling.transport.DaemonThreadFactory;
import org.teleal.cling.transport.DescriptionReader;

public class Registry {
    private static final String TAG = "Registry";

    final List<RegistryListener> listeners = new CopyOnWriteArrayList<RegistryListener>();
    final Map<String, RemoteDevice> devices = new LinkedHashMap<String, RemoteDevice>();
    final Map<String, Long> expiry = new LinkedHashMap<String, Long>();
    final Map<String, LocalDevice> localDevices = new LinkedHashMap<String, LocalDevice>();
    final Set<String> pending = new HashSet<String>();
    final ExecutorService notifier = Executors.newSingleThreadExecutor(new DaemonThreadFactory("upnp-registry"));
    final ExecutorService discovery = Executors.newFixedThreadPool(2, new DaemonThreadFactory("upnp-discovery"));
    final ScheduledExecutorService maintenance = Executors.newSingleThreadScheduledExecutor(new DaemonThreadFactory("upnp-maintenance"));

    public Registry() {
        maintenance.scheduleWithFixedDelay(new MaintenanceRunner(this), 1, 1, TimeUnit.SECONDS);
    }

    /** addListener. */
    public void a(RegistryListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    /** removeListener. */
    public void b(RegistryListener listener) {
        listeners.remove(listener);
    }

    /** getDevices: the remote devices found and the local ones added. */
    public synchronized Collection<Device> c() {
        List<Device> all = new ArrayList<Device>(devices.values());
        all.addAll(localDevices.values());
        return all;
    }

    /**
     * Adds the device without telling any listener, unlike Cling's registry, which calls
     * localDeviceAdded on each registry listener when a local device is added.
     */
    public synchronized void addDevice(LocalDevice device) {
        localDevices.put(device.a().a().toString(), device);
    }

    /** removeDevice (local). */
    public boolean a(LocalDevice device) {
        synchronized (this) {
            if (localDevices.remove(device.a().a().toString()) == null) return false;
        }
        notify(Notification.LOCAL_REMOVED, device, null);
        return true;
    }

    /** removeDevice (remote): the next search answer finds it again as a new device. */
    public boolean c(RemoteDevice device) {
        String udn = device.a().a().toString();
        RemoteDevice removed;
        synchronized (this) {
            removed = devices.remove(udn);
            expiry.remove(udn);
        }
        if (removed == null) return false;
        notify(Notification.REMOVED, removed, null);
        return true;
    }

    /** An SSDP answer: renews a known device, or reads the description of a new one. */
    public void onSearchAnswer(String udn, URL location, int maxAgeSeconds) {
        RemoteDevice known;
        synchronized (this) {
            if (notifier.isShutdown()) return;
            known = devices.get(udn);
            if (known != null) {
                expiry.put(udn, System.currentTimeMillis() + maxAgeSeconds * 1000L);
            } else {
                if (!pending.add(udn)) return;
                discovery.execute(new DiscoveryRunner(this, udn, location, maxAgeSeconds));
                return;
            }
        }
        notify(Notification.UPDATED, known, null);
    }

    void discover(String udn, URL location, int maxAgeSeconds) {
        RemoteDevice device = null;
        try {
            device = DescriptionReader.read(location);
            if (!device.a().a().toString().equals(udn)) Log.w(TAG, "USN " + udn + " describes " + device.a().a());
            synchronized (this) {
                String key = device.a().a().toString();
                if (devices.containsKey(key)) return;
                devices.put(key, device);
                expiry.put(key, System.currentTimeMillis() + maxAgeSeconds * 1000L);
            }
            notify(Notification.ADDED, device, null);
        } catch (Exception e) {
            Log.w(TAG, "Reading " + location + " failed: " + e);
        } finally {
            synchronized (this) {
                pending.remove(udn);
            }
        }
    }

    void removeExpired() {
        List<RemoteDevice> expired = new ArrayList<RemoteDevice>();
        long now = System.currentTimeMillis();
        synchronized (this) {
            for (Map.Entry<String, Long> e : expiry.entrySet()) {
                if (e.getValue() < now) expired.add(devices.get(e.getKey()));
            }
        }
        for (RemoteDevice device : expired) {
            Log.i(TAG, "Announcement ran out: " + device);
            c(device);
        }
    }

    void notify(int kind, Device device, Exception e) {
        try {
            notifier.execute(new Notification(this, kind, device, e));
        } catch (java.util.concurrent.RejectedExecutionException ex) {
            Log.w(TAG, "Registry stopped; event dropped");
        }
    }

    /** Stops the registry's threads. */
    public void shutdown() {
        // No listener hears of the shutdown here, unlike Cling's registry, which calls
        // beforeShutdown and afterShutdown on each registry listener.
        maintenance.shutdownNow();
        discovery.shutdownNow();
        notifier.shutdown();
        try {
            notifier.awaitTermination(2, TimeUnit.SECONDS);
            discovery.awaitTermination(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        notifier.shutdownNow();
    }
}
