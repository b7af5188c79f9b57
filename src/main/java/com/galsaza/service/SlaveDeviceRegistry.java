/*
 * Process-wide registry of devices keyed by uuid, kept in insertion order behind a ReentrantLock
 * and created eagerly when the class is first used. Creating it also starts a PlayStatusPoller
 * over the same map, so the poller's play check sees the current contents. DeviceInfoCallback
 * reads getMasterDevices to give a slave its master and updates slaves it finds with getDevice.
 */
package com.galsaza.service;

import android.util.Log;

import com.galsaza.device.DeviceItem;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public class SlaveDeviceRegistry {
    private LinkedHashMap<String, DeviceItem> devices = new LinkedHashMap<String, DeviceItem>();

    private ReentrantLock lock = new ReentrantLock();

    private static SlaveDeviceRegistry instance = new SlaveDeviceRegistry();

    private SlaveDeviceRegistry() {
        // The private constructor runs once for the singleton, so one poller thread is started for
        // its lifetime.
        new PlayStatusPoller(devices).start();
    }

    public static SlaveDeviceRegistry getInstance() {
        return instance;
    }

    public void removeDevice(String device) {
        lock.lock();
        try {
            DeviceItem it = devices.remove(device);
            if (it != null) {
                // Removing an entry also pauses its helper's timer; an unknown uuid changes
                // nothing.
                it.helper.getTimer().pause();
            }
        } finally {
            lock.unlock();
        }
    }

    public void addDevice(String uuid, DeviceItem dev) {
        lock.lock();
        try {
            // Putting an existing uuid replaces its item but keeps its original position in
            // iteration order.
            devices.put(uuid, dev);
            Log.d("slaveConfig", " isChecking ...add to  upnplist ok, "+dev.ssidName+",uuid==>"+dev.uuid);
            Log.e("upnpsearch", "updateSlave  子设备上线#2==>" + dev.ssidName + ", 总容量： " + devices.size());
        } finally {
            lock.unlock();
        }
    }

    public DeviceItem getDevice(String uuid) {
        return devices.get(uuid);
    }

    public void acquireLock() {
        lock.lock();
    }

    public void releaseLock() {
        lock.unlock();
    }

    /**
     * Masters are the items whose pendSlave is "master", as DeviceInfoCallback sets it; the list
     * follows insertion order, so the first element is the earliest added master.
     */
    public List<DeviceItem> getMasterDevices() {
        List<DeviceItem> masters = new ArrayList<DeviceItem>();
        lock.lock();
        for (DeviceItem item : devices.values()) {
            if (item.pendSlave.equals("master"))
                masters.add(item);
        }
        lock.unlock();
        return masters;
    }

    /**
     * 得到一个复制的SLAVE列表
     */
    public List<DeviceItem> copyAllDevices() {
        // Returns a new list, so callers can iterate it after the lock is released while the
        // registry changes.
        lock.lock();
        List<DeviceItem> masters = new ArrayList<DeviceItem>();
        masters.addAll(devices.values());
        lock.unlock();
        return masters;
    }

    public int size() {
        lock.lock();
        try {
            return devices.size();
        } finally {
            lock.unlock();
        }
    }

    public boolean hasDevices() {
        return devices.size() > 0;
    }

    public void clear() {
        lock.lock();
        try {
            devices.clear();
        } finally {
            lock.unlock();
        }
    }
}
