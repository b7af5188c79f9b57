/*
 * Fires on the classify page's timer thread 15 s after an anchor request that is still pending; it
 * dismisses the wait message and posts the list-view work to uiHandler. It does not clear
 * requesting.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class AnchorTimeoutTask extends TimerTask {

    final XmlyClassifyFragment fragment;

    AnchorTimeoutTask(XmlyClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // 超时15秒
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        fragment.uiHandler.post(new AnchorTimeoutRunnable(this));
    }
}
