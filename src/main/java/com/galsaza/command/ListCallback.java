package com.galsaza.command;

import com.galsaza.device.DeviceItem;

import java.util.List;

/**
 * A callback for asynchronous requests.
 * When the processing is done, it will either perform the {@link #onSuccess(List)}
 * method or the {@link #onFailure(Throwable)} method depending if there was
 * an error or not.
 */
public interface ListCallback {
    /**
     * when success.
     *
     * @param result        the list of devices.
     */
    void onSuccess(final List<DeviceItem> result);

    /**
     * when failure.
     *
     * @param error the error encountered.
     */
    void onFailure(final Throwable error);
}
