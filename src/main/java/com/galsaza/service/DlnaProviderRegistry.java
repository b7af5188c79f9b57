package com.galsaza.service;

import java.util.Iterator;
import java.util.LinkedHashMap;

/**
 * Process-wide map from key to controller; all access is synchronized on the singleton, and
 * insertion order is kept.
 */
public class DlnaProviderRegistry {
    LinkedHashMap<String, UpnpPlayController> providers = new LinkedHashMap<String, UpnpPlayController>();
    private static DlnaProviderRegistry instance = new DlnaProviderRegistry();

    private DlnaProviderRegistry() {
    }

    public static DlnaProviderRegistry getInstance() {
        return instance;
    }

    public synchronized void register(String paramString, UpnpPlayController paramUpnpPlayController) {
        // First registration wins: a later controller for the same key is ignored and its timers
        // never start.
        if (!this.providers.containsKey(paramString)) {
            this.providers.put(paramString, paramUpnpPlayController);
            paramUpnpPlayController.startTimers();
        }
    }

    public synchronized void unregister(String paramString) {
        if (this.providers.containsKey(paramString)) {
            UpnpPlayController localUpnpPlayController = this.providers.remove(paramString);
            if (localUpnpPlayController != null) localUpnpPlayController.stopTimers();
            return;
        }
    }

    public synchronized UpnpPlayController get(String paramString) {
        return this.providers.get(paramString);
    }

    public synchronized void clearAll() {
        // Timers are stopped before the map is cleared, in registration order.
        Iterator<UpnpPlayController> localIterator = this.providers.values().iterator();
        while (localIterator.hasNext()) {
            localIterator.next().stopTimers();
        }
        this.providers.clear();
    }
}
