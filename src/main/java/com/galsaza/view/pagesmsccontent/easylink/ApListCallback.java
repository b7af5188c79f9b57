/*
 * Turns an AP scan result into a filtered, sorted list for the network list fragment.
 * DevicePropertyCallback creates it with the device's current essid. onApList adds a placeholder
 * entry for that SSID when the scan lacks it, drops unwanted entries and sorts the rest by signal.
 * It then loads the list and the selected SSID into a new adapter, posts AdapterUpdateRunnable to
 * attach that adapter on the UI thread, and hides the wait message.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.app.Activity;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.ApListListener;
import com.galsaza.device.ApScanItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * AP列表回调
 */
class ApListCallback implements ApListListener {
    final DevicePropertyCallback parent;
    final String targetSsid;
    
    ApListCallback(DevicePropertyCallback parent, String targetSsid) {
        this.parent = parent;
        this.targetSsid = targetSsid;
    }
    
    @Override
    public void onApList(String response, List<ApScanItem> aplist) {
        parent.fragment.adapter = new ApListAdapter(parent.fragment.getActivity());
        System.out.println("aplist:" + response);
        // found is set only by an exact, case-sensitive SSID match; a null or empty target never
        // matches and never gets a placeholder.
        boolean found = false;
        for (int i = 0; i < aplist.size(); ++i) {
            if (targetSsid != null 
                && targetSsid.length() > 0 
                && targetSsid.equals(aplist.get(i).ssid)) {
                found = true;
                break;
            }
        }
        // 当前连接的网络不在扫描结果中时，补一个占位条目
        if (!found && targetSsid != null && targetSsid.length() > 0) {
            ApScanItem placeholder = new ApScanItem();
            placeholder.ssid = targetSsid;
            placeholder.bssid = "00:00:00:00:00:01";
            placeholder.rssi = 100;
            placeholder.channel = 1;
            placeholder.auth = "OPEN";
            placeholder.encryption = "";
            aplist.add(placeholder);
        }
        // An entry is dropped if its SSID is empty or contains a colon, if its BSSID starts with
        // 00:22:6c, or if its trimmed lowercase SSID starts with allcast_ or linkplay_; ssid and
        // bssid must be non-null on every item.
        ArrayList<ApScanItem> filteredList = new ArrayList<ApScanItem>();
        for (int i = 0; i < aplist.size(); ++i) {
            ApScanItem item = aplist.get(i);
            if (!item.ssid.equals("") 
                && !item.ssid.contains(":") 
                && !item.bssid.startsWith("00:22:6c") 
                && !item.ssid.toLowerCase().trim().startsWith("allcast_") 
                && !item.ssid.toLowerCase().trim().startsWith("linkplay_")) {
                filteredList.add(item);
            }
        }
        ApScanItem[] itemArray = filteredList.toArray(new ApScanItem[0]);
        // Pairwise swap sort: a higher rssi moves to the front, and at equal rssi the SSID that
        // compares greater moves first. For example, two entries at rssi 50 named a and b end as b
        // then a. The placeholder's rssi of 100 puts it ahead of every entry with a lower rssi.
        for (int i = 0; i < itemArray.length; i++) {
            for (int k = i; k <= itemArray.length - 1; k++) {
                if (itemArray[i].rssi < itemArray[k].rssi) {
                    ApScanItem tmp = itemArray[i];
                    itemArray[i] = itemArray[k];
                    itemArray[k] = tmp;
                } else if (itemArray[i].rssi == itemArray[k].rssi 
                    && itemArray[i].ssid.compareTo(itemArray[k].ssid) < 0) {
                    ApScanItem tmp = itemArray[k];
                    itemArray[k] = itemArray[i];
                    itemArray[i] = tmp;
                }
            }
        }
        parent.fragment.adapter.setItems(Arrays.asList(itemArray));
        parent.fragment.adapter.setSelectedSsid(targetSsid);
        ((Activity) parent.fragment.apListView.getContext()).runOnUiThread(
            new AdapterUpdateRunnable(this)
        );
        // The wait message is hidden right after the post, so the adapter may be attached slightly
        // after the dialog closes.
        WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
    }
    
    @Override
    public void onError(Throwable throwable) {
        // On error the existing list view is left untouched and only the wait message is cleared.
        WAApplication.instance.showMessageOnUiThread(parent.fragment.getActivity(), false, null);
    }
}
