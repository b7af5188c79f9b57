/*
 * Keeps the process-wide lists of discovered cling Device objects and of master devices as Android
 * ArrayAdapters, plus the current selection. init must run before any list method, since both
 * adapters are null until then. Every list operation holds the shared ReentrantLock;
 * addMasterDevice and removeMasterDevice also notify MenuManager and then the adapter so bound
 * views refresh.
 */
package com.galsaza.device;

import android.app.Application;
import android.widget.ArrayAdapter;

import com.galsaza.menu2.MenuManager;

import java.util.concurrent.locks.ReentrantLock;

import org.teleal.cling.model.meta.Device;

public class DeviceListManager {
    /**
     * Created eagerly at class load; the private constructor keeps it the only instance.
     */
    private static DeviceListManager instance = new DeviceListManager();
    private ArrayAdapter<Device> allDevices;// 设备所有信息
    private ArrayAdapter<Device> masterDevices;// 主设备信息
    public Device selectedDevice;
    public String selectedUuid;
    public int selectedIndex = -1;
    public int sortMode = 0;
    public int displayMode = 1;

    private DeviceListManager() {

    }

    public static DeviceListManager getInstance() {
        return instance;
    }

    /**
     * Guards both adapters; methods marked synchronized also hold the object monitor around this
     * lock.
     */
    ReentrantLock lock = new ReentrantLock();

    /**
     * Linear scan of allDevices comparing the string form of each device's a().a() with uuid;
     * returns the first match, or null when none matches.
     */
    public Device findByUuid(String uuid) {
        lock.lock();

        try {
            for (int i = 0; i < allDevices.getCount(); i++) {
                Device item = allDevices.getItem(i);
                String s = item.a().a().toString();
                if (s != null && s.equals(uuid)) {
                    return item;
                }
            }

            return null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Creates fresh empty adapters, dropping any earlier lists, and clears the selected device and
     * uuid; selectedIndex is left as it was.
     */
    public void init(Application app) {
        lock.lock();

        try {
            allDevices = new ArrayAdapter<Device>(app, android.R.layout.simple_list_item_1);
            masterDevices = new ArrayAdapter<Device>(app, android.R.layout.simple_list_item_1);

            selectedDevice = null;
            selectedUuid = null;
        } finally {
            lock.unlock();
        }
    }

    public synchronized void addDevice(Device device) {
        lock.lock();

        try {
            // getPosition uses equals, so an equal device already listed is swapped for the new
            // instance at the same index, keeping order; otherwise it is appended. Example: [A, B,
            // C] plus B' equal to B gives [A, B', C].
            int pos = allDevices.getPosition(device);
            if (pos >= 0) {
                allDevices.remove(device);
                allDevices.insert(device, pos);
            } else {
                allDevices.add(device);
            }

            allDevices.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 获取主音箱数量
     * @return 主音箱数量
     */
    public int getMasterCount() {
        lock.lock();

        try {
            return masterDevices.getCount();
        } finally {
            lock.unlock();
        }
    }

    /**
     * Removes only the first device in allDevices whose a().a() string matches uuid; masterDevices
     * is untouched, and null is returned when nothing matches.
     */
    public Device removeDevice(String uuid) {
        lock.lock();

        try {

            Device found = null;

            for (int i = 0; i < allDevices.getCount(); i++) {
                Device item = allDevices.getItem(i);
                String s = item.a().a().toString();
                if (s != null && s.equals(uuid)) {
                    found = item;
                    break;
                }
            }

            if (found != null) {
                allDevices.remove(found);
            }

            return found;
        } finally {
            lock.unlock();
        }
    }

    public synchronized void addMasterDevice(Device device) {
        lock.lock();

        try {
            int pos = masterDevices.getPosition(device);
            if (pos >= 0) {
                masterDevices.remove(device);
                masterDevices.insert(device, pos);
            } else {
                masterDevices.add(device);
            }

            MenuManager.getInstance().notifyMdsChanged();
            masterDevices.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }
    /**
     * Returns the shared adapter itself, not a copy, so the lock covers only reading the
     * reference.
     */
    public ArrayAdapter<Device> getMasterAdapter() {
        lock.lock();
        
        try {
            return masterDevices;
        } finally {
            lock.unlock();
        }
    }
    public synchronized void removeMasterDevice(Device device) {
        lock.lock();

        try {
            // When the device is absent nothing is removed, but MenuManager and the adapter are
            // notified either way.
            int pos = masterDevices.getPosition(device);
            if (pos >= 0) {
                masterDevices.remove(device);
            }

            MenuManager.getInstance().notifyMdsChanged();
            masterDevices.notifyDataSetChanged();
        } finally {
            lock.unlock();
        }
    }

    public ArrayAdapter<Device> getDeviceAdapter() {
        lock.lock();

        try {
            return allDevices;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Unlike removeMasterDevice, this does not notify MenuManager.
     */
    public void clearMasterDevices() {
        lock.lock();

        try {
            masterDevices.clear();
        } finally {
            lock.unlock();
        }
    }

    public void clearDevices() {
        lock.lock();

        try {
            allDevices.clear();
        } finally {
            lock.unlock();
        }
    }
}
