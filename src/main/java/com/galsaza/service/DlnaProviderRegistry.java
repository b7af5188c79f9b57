/*
 * Process-wide map from device uuid to its UpnpPlayController, with every method synchronized on
 * the single instance. A controller's timers start when it is first registered and stop when
 * unregister or clearAll removes it.
 */
package com.galsaza.service;

import java.util.Iterator;
import java.util.LinkedHashMap;

public class DlnaProviderRegistry {
    LinkedHashMap<String, UpnpPlayController> providers = new LinkedHashMap<String, UpnpPlayController>();
    private static DlnaProviderRegistry instance = new DlnaProviderRegistry();

    private DlnaProviderRegistry() {
    }

    public static DlnaProviderRegistry getInstance() {
        return instance;
    }

    public synchronized void register(String key, UpnpPlayController controller) {
        // A second register for a key that is already present is ignored: the new controller is
        // not stored and its timers are not started. This is why addDlnaDevice calls get first.
        if (!this.providers.containsKey(key)) {
            this.providers.put(key, controller);
            controller.startTimers();
        }
    }

    public synchronized void unregister(String key) {
        // Unknown keys are ignored.
        if (this.providers.containsKey(key)) {
            UpnpPlayController controller = this.providers.remove(key);
            if (controller != null) controller.stopTimers();
            return;
        }
    }

    public synchronized UpnpPlayController get(String key) {
        return this.providers.get(key);
    }

    public synchronized void clearAll() {
        // Timers are stopped in insertion order before the map is emptied.
        Iterator<UpnpPlayController> iterator = this.providers.values().iterator();
        while (iterator.hasNext()) {
            iterator.next().stopTimers();
        }
        this.providers.clear();
    }
}
