/*
 * Receives the key slots read from a device's queue context, or the error instead.
 */
package com.galsaza.service;

import java.util.List;

public abstract interface QueueListCallback {
    public abstract void onFailure(Throwable error);

    public abstract void onSuccess(List<org.teleal.cling.support.c.a.c.KeySlot> slots);
}
