/*
 * Orders DeviceItem objects by the difference of SortDeviceAdapter.hashName over their uuids, cast
 * to int, so a negative difference puts the first device earlier.
 */
package com.galsaza.adapter;

import com.galsaza.device.DeviceItem;

import java.util.Comparator;

class DeviceOrderComparator implements Comparator {
	final SortDeviceAdapter owner;

	DeviceOrderComparator(SortDeviceAdapter group) {
		this.owner = group;
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Elements that are not DeviceItem make this throw ClassCastException.
		return compareVolume((DeviceItem) o1, (DeviceItem) o2);
	}

	public int compareVolume(DeviceItem f1, DeviceItem f2) {
		return (int) (owner.hashName(f1.uuid) - owner.hashName(f2.uuid));
	}
}
