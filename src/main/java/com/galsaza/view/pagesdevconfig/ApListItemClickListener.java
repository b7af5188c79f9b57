/*
 * Maps a tap in the activity's access-point list to the scanned entry at that position and asks
 * the activity to connect to it.
 */
package com.galsaza.view.pagesdevconfig;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.device.ApScanItem;

class ApListItemClickListener implements AdapterView.OnItemClickListener {
  final DeviceConnectAPActivity activity;
  
  ApListItemClickListener(DeviceConnectAPActivity activity) {
    this.activity = activity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The cast expects the ApListAdapter installed by ApListCallback. position indexes its
    // filtered, sorted items, not the raw scan.
    ApScanItem apScanItem = ((ApListAdapter)this.activity.deviceList.getAdapter()).getItems().get(position);
    this.activity.connectToAccessPoint(apScanItem, this.activity);
  }
}
