/*
 * Caches the title view of one DeviceListAdapter row and is attached to that row through setTag.
 */
package com.galsaza.adapter;

import android.widget.TextView;

class DeviceHolder {
	final DeviceListAdapter owner;
    TextView title;

    DeviceHolder(DeviceListAdapter group) {
        this.owner = group;
    }
}
