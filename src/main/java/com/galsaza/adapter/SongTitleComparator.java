/*
 * Orders DeviceItem objects by deviceName with the case-sensitive String.compareTo, the same order
 * SongNameComparator gives, so "Zeta" comes before "alpha". Passing any other element type throws
 * ClassCastException.
 */
package com.galsaza.adapter;

import com.galsaza.device.DeviceItem;

import java.util.Comparator;

class SongTitleComparator
  implements Comparator
{
  final SortDeviceAdapter adapter;
  
  SongTitleComparator(SortDeviceAdapter adapter)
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
