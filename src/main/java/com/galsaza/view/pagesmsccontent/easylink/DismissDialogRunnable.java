/*
 * When run, hides the application's wait message on the network list fragment's activity, for use
 * as a posted or delayed task.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import com.galsaza.app.WAApplication;

/**
 * 关闭对话框
 */
class DismissDialogRunnable implements Runnable {
    final NetworkListFragment fragment;
    
    DismissDialogRunnable(NetworkListFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
    }
}
