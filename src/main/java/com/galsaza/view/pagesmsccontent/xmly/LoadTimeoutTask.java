/*
 * Scheduled by XmlyMainFragment.loadData to run 15 s after the category request; it dismisses the
 * wait message and posts the list-view work to uiHandler, and nothing in it checks whether the
 * response already arrived.
 */
package com.galsaza.view.pagesmsccontent.xmly;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask {

    final XmlyMainFragment fragment;

    LoadTimeoutTask(XmlyMainFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
        fragment.uiHandler.post(new LoadTimeoutRunnable(this));
    }
}
