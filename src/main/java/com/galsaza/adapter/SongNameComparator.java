/*
 * Orders DeviceItem objects by deviceName using String.compareTo. That comparison is
 * case-sensitive and compares character codes, so "Zeta" sorts before "alpha". Passing any other
 * element type throws ClassCastException.
 */
package com.galsaza.adapter;

import com.galsaza.device.DeviceItem;

import java.util.Comparator;

class SongNameComparator
  implements Comparator
{
  final SortDeviceAdapter adapter;
  
  SongNameComparator(SortDeviceAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public int compareSongs(DeviceItem first, DeviceItem second)
  {
    return first.deviceName.compareTo(second.deviceName);
  }
  
  @Override
  public int compare(Object first, Object second)
  {
    return compareSongs((DeviceItem)first, (DeviceItem)second);
  }
}
