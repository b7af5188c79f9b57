/*
 * Pairs a path string with a long timestamp; both start null or zero.
 */
package com.galsaza.device;

public class CacheEntry {
    public String path = null;
    public long timestamp = 0;
}
