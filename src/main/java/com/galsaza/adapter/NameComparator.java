/*
 * Orders DeviceItem objects by deviceName using case-sensitive String.compareTo, so Bedroom sorts
 * before bedroom; a null name throws NullPointerException.
 */
package com.galsaza.adapter;

import com.galsaza.device.DeviceItem;

import java.util.Comparator;

class NameComparator implements Comparator {
	final SortDeviceAdapter owner;

	NameComparator(SortDeviceAdapter group) {
		this.owner = group;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareNames((DeviceItem) o1, (DeviceItem) o2);
	}

	public int compareNames(DeviceItem f1, DeviceItem f2) {
		String name1 = f1.deviceName;
		String name2 = f2.deviceName;

		return name1.compareTo(name2);
	}
}
