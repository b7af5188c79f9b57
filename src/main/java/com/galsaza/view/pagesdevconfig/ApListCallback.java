/*
 * Receives the access-point scan requested by DevicePropertyCallback and turns it into the list
 * shown on the DeviceConnectAPActivity it reaches through parent. The scan list is first topped up
 * with the device's current network. It is then filtered, sorted by signal, and handed to a new
 * ApListAdapter that marks deviceName as selected. The result path and the error path both end by
 * clearing the activity's waiting message.
 */
package com.galsaza.view.pagesdevconfig;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ApListListener;
import com.galsaza.device.ApScanItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

class ApListCallback implements ApListListener {
  final String deviceName;
  
  final DevicePropertyCallback parent;
  
  ApListCallback(DevicePropertyCallback parent, String deviceName) {
    this.parent = parent;
    this.deviceName = deviceName;
  }
  
  @Override
  public void onApList(String rawData, List<ApScanItem> apList) {
    // A new adapter replaces the old one on each result, so entries from an earlier scan never
    // carry over.
    this.parent.activity.deviceAdapter = new ApListAdapter(this.parent.activity);
    System.out.println("aplist:" + rawData);
    boolean bool = false;
    // Looks for an exact ssid match with deviceName. A null or empty name never matches, and no
    // entry is added for it below.
    for (int i = 0; i < apList.size(); i++) {
      if (this.deviceName != null && this.deviceName.length() > 0 && this.deviceName.equals(apList.get(i).ssid)) {
        bool = true;
        break;
      } 
    } 
    // keep the device's current network in the list even if the scan missed it
    if (!bool && this.deviceName != null && this.deviceName.length() > 0) {
      ApScanItem apScanItem = new ApScanItem();
      apScanItem.ssid = this.deviceName;
      apScanItem.bssid = "00:00:00:00:00:01";
      apScanItem.rssi = 100;
      apScanItem.channel = 1;
      apScanItem.auth = "OPEN";
      apScanItem.encryption = "";
      // The added entry goes into the caller's list, so apList must accept add(). The entry then
      // passes through the same filter and sort as scanned entries, and with rssi 100 it sorts
      // ahead of every entry with a lower rssi.
      apList.add(apScanItem);
    } 
    ArrayList<ApScanItem> arrayList = new ArrayList<ApScanItem>();
    for (int i = 0; i < apList.size(); i++) {
      ApScanItem apScanItem = apList.get(i);
      // Drops an entry when its ssid is empty or contains a colon, when its bssid starts with
      // 00:22:6c, or when its ssid, lowercased and trimmed, starts with allcast_ or linkplay_.
      // ssid and bssid must be non-null.
      if (!apScanItem.ssid.equals("") && !apScanItem.ssid.contains(":") && !apScanItem.bssid.startsWith("00:22:6c") && !apScanItem.ssid.toLowerCase().trim().startsWith("allcast_") && !apScanItem.ssid.toLowerCase().trim().startsWith("linkplay_"))
        arrayList.add(apScanItem); 
    } 
    ApScanItem[] arrayOfApScanItem = arrayList.toArray(new ApScanItem[0]);
    // strongest signal first, equal signals by ssid in descending order
    for (int i = 0; i < arrayOfApScanItem.length; i++) {
      // Each pass fixes slot i by comparing it with every later slot. It swaps when slot j is
      // stronger, or equally strong with a greater ssid. For rssi -70, -50, -60 the order is -50,
      // -70, -60 after i=0 and -50, -60, -70 after i=1.
      for (int j = i; j <= arrayOfApScanItem.length - 1; j++) {
        if (arrayOfApScanItem[i].rssi < arrayOfApScanItem[j].rssi) {
          ApScanItem apScanItem = arrayOfApScanItem[i];
          arrayOfApScanItem[i] = arrayOfApScanItem[j];
          arrayOfApScanItem[j] = apScanItem;
        } else if (arrayOfApScanItem[i].rssi == arrayOfApScanItem[j].rssi && arrayOfApScanItem[i].ssid.compareTo(arrayOfApScanItem[j].ssid) < 0) {
          ApScanItem apScanItem = arrayOfApScanItem[j];
          arrayOfApScanItem[j] = arrayOfApScanItem[i];
          arrayOfApScanItem[i] = apScanItem;
        } 
      } 
    } 
    // Arrays.asList wraps the sorted array as a fixed-size list, and ApListItemClickListener
    // indexes into it by position.
    this.parent.activity.deviceAdapter.setItems(Arrays.asList(arrayOfApScanItem));
    this.parent.activity.deviceAdapter.setSelectedSsid(this.deviceName);
    this.parent.activity.deviceList.setAdapter(this.parent.activity.deviceAdapter);
    WAApplication.instance.showMessageOnUiThread(this.parent.activity, false, null);
  }
  
  @Override
  public void onError(Throwable error) {
    WAApplication.instance.showMessageOnUiThread(this.parent.activity, false, null);
  }
}
