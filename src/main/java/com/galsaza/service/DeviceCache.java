/*
 * Keeps a process-wide map from uuid to DeviceItem behind one ReentrantLock, reachable only
 * through getInstance. Each method takes the lock for its own map access, and
 * acquireLock/releaseLock let a caller hold it across several calls. Because the lock is
 * reentrant, the holding thread can still call the other methods meanwhile. The map keeps
 * insertion order, so listings come back in the order devices were first put.
 */
package com.galsaza.service;

import com.galsaza.device.DeviceItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class DeviceCache {
    private LinkedHashMap<String, DeviceItem> devices = new LinkedHashMap<String, DeviceItem>();

    private ReentrantLock lock = new ReentrantLock();

    private static DeviceCache instance = new DeviceCache();

    private DeviceCache() {
    }

    public static DeviceCache getInstance() {
        return instance;
    }

    public void removeDevice(String device) {
        lock.lock();
        try {
            devices.remove(device);
        } finally {
            lock.unlock();
        }
    }

    public void putDevice(String uuid, DeviceItem dev) {
        lock.lock();
        try {
            devices.put(uuid, dev);
        } finally {
            lock.unlock();
        }
    }

    public DeviceItem getDevice(String uuid) {
        lock.lock();
        DeviceItem it = devices.get(uuid);
        lock.unlock();
        return it;
    }

    public void acquireLock() {
        lock.lock();
    }

    /**
     * Builds a new list of the devices whose router equals parentId; a parentId that matches
     * nothing gives an empty list.
     */
    public List<DeviceItem> getDevicesByParent(String parentId) {
        List<DeviceItem> slaveList = new ArrayList<DeviceItem>();
        lock.lock();
        for (DeviceItem it : devices.values()) {
            if (it.router.equals(parentId))
                slaveList.add(it);
        }
        lock.unlock();
        return slaveList;
    }

    public void releaseLock() {
        lock.unlock();
    }

    public void clear() {
        lock.lock();
        try {
            devices.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * values() is a view backed by the map, so the lock covers only fetching it, and later puts
     * and removes show through the returned collection.
     */
    public Collection<DeviceItem> getAllDevices() {

        lock.lock();
        try {
            return devices.values();
        } finally {
            lock.unlock();
        }
    }

}
