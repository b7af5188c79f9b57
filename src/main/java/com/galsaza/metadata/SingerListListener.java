/*
 * Callback contract for singer lists as DeviceRecord objects, or a failure.
 */
package com.galsaza.metadata;

import com.galsaza.data.device.DeviceRecord;

import java.util.List;

public interface SingerListListener {
    void onSongInfos(List<DeviceRecord> singers);

    void onError(Throwable e);
}
