/*
 * Registry of running dispatch threads, one for each device name, host and port. acquire returns
 * the thread already registered for a key, or builds one with the factory, registers it and starts
 * it on a shared cached executor that also runs the send tasks. release and releaseAll remove
 * threads and close them. Methods that change the map are synchronized on the class, and the map
 * is synchronized as well.
 */
package com.galsaza.utils.mcu;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class DispatchThreadPool {

    private static Map<String, MCUDispatchThread> threads = Collections
            .synchronizedMap(new HashMap<String, MCUDispatchThread>(3));
    private static ExecutorService executor = Executors.newCachedThreadPool();

    /**
     * An existing thread is returned even if it was built from another class. A null key or a
     * failed build returns null and registers nothing.
     */
    public synchronized static MCUDispatchThread acquire(Class<? extends MCUDispatchThread> type, String deviceName, String host, int port) {
        MCUDispatchThread thread = null;
        String key = keyOf(deviceName, host, port);
        if (key != null) {
            if (threads.containsKey(key)) {
                thread = threads.get(key);
            } else {
                thread = DispatchThreadFactory.getInstance().create(type, deviceName, host, port);
                if (thread != null) {
                    threads.put(key, thread);
                    executor.execute(thread);
                }
            }
        }
        return thread;
    }

    public static ExecutorService getExecutor() {
        return executor;
    }

    /**
     * Removing the entry before closing it makes a second release of the same key do nothing.
     */
    private static synchronized void releaseKey(String key) {
        if (key != null) {
            MCUDispatchThread thread = threads.remove(key);
            if (thread != null) {
                thread.close();
            }
        }
    }

    public synchronized static void release(String deviceName, String host, int port) {
        releaseKey(keyOf(deviceName, host, port));
    }

    private static String keyOf(String deviceName, String host, int port) {
        // For name "lamp", host "hub" and port 8080 the key is "4:lamp:3:hub:8080". A null name or
        // host, or a port of 0 or below, gives null, and callers then do nothing.
        if (deviceName != null && host != null && port > 0) {
            // The key joins the length-prefixed name and host with the port, so distinct devices
            // get distinct keys.
            return deviceName.length() + ":" + deviceName + ":" + host.length() + ":" + host + ":" + port;
        } else {
            return null;
        }
    }

    public synchronized static void releaseAll() {
        // Keys are copied first because releaseKey removes entries from the map being walked.
        String keys[] = threads.keySet().toArray(new String[0]);
        for (String k : keys) {
            releaseKey(k);
        }

    }

}
