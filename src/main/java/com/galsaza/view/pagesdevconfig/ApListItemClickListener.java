package com.galsaza.view.pagesdevconfig;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.device.ApScanItem;

/**
 * The click position indexes the adapter's filtered and sorted list, which is the order shown on
 * screen.
 */
class ApListItemClickListener implements AdapterView.OnItemClickListener {
  final DeviceConnectAPActivity activity;
  
  ApListItemClickListener(DeviceConnectAPActivity paramDeviceConnectAPActivity) {
    this.activity = paramDeviceConnectAPActivity;
  }
  
  @Override
  public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
    ApScanItem apScanItem = ((ApListAdapter)this.activity.deviceList.getAdapter()).getItems().get(paramInt);
    // The activity is passed both as the receiver and as the argument.
    this.activity.connectToAccessPoint(apScanItem, this.activity);
  }
}
