/*
 * Reacts to a device connection check started from NetworkListFragment. On success it shows a
 * "please wait" message and starts a RetryTimer limited to five attempts. On failure or timeout it
 * asks the fragment to schedule another check.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.ConnectListener;

/**
 * 别名检查监听器
 */
class AliasCheckListener implements ConnectListener {
    final NetworkListFragment fragment;
    
    AliasCheckListener(NetworkListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onSuccess(DeviceItem device) {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), true, 
            fragment.getActivity().getString(R.string.pleasewait) + "::别名检查中..."
        );
        // The limit of 5 caps how many times RetryTask runs; it runs every 3 seconds, starting at
        // once.
        new RetryTimer(fragment, 5).start();
    }
    
    @Override
    public void onFailure(DeviceItem device) {
        fragment.scheduleCheck();
    }
    
    @Override
    public void onTimeout(DeviceItem device) {
        fragment.scheduleCheck();
    }
}
