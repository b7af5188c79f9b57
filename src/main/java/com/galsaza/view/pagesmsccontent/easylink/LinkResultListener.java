/*
 * Routes a device connection result back to NetworkListFragment: success reloads the device list,
 * while failure and timeout both go back through popToLinkActivity.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.galsaza.device.DeviceItem;
import com.galsaza.utils.ConnectListener;

/**
 * 链接结果监听器
 */
class LinkResultListener implements ConnectListener {
    final NetworkListFragment fragment;
    
    LinkResultListener(NetworkListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(DeviceItem device) {
        fragment.loadDeviceList();
    }
    
    @Override
    public void onFailure(DeviceItem device) {
        fragment.popToLinkActivity();
    }
    
    @Override
    public void onTimeout(DeviceItem device) {
        fragment.popToLinkActivity();
    }
}
