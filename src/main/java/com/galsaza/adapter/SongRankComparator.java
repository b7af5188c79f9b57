/*
 * Orders DeviceItem objects ascending by the adapter's hashName of each uuid, returning the
 * difference of the two values cast to int.
 */
package com.galsaza.adapter;

import com.galsaza.device.DeviceItem;

import java.util.Comparator;

class SongRankComparator
  implements Comparator
{
  final SortDeviceAdapter adapter;
  
  SongRankComparator(SortDeviceAdapter adapter)
  {
    this.adapter = adapter;
  }
  
  public int compareSongs(DeviceItem first, DeviceItem second)
  {
    // Values 7 and 3 give 4, so the first item sorts after the second; equal values give 0 and
    // keep the pair's order in a stable sort.
    return (int)(this.adapter.hashName(first.uuid) - this.adapter.hashName(second.uuid));
  }
  
  @Override
  public int compare(Object first, Object second)
  {
    return compareSongs((DeviceItem)first, (DeviceItem)second);
  }
}
