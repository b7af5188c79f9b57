/*
 * Timer task that hides the singer list's wait message. SingerListFragment schedules it 15 seconds
 * after starting a load, and it runs whether or not the load has answered.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class LoadTimeoutTask extends TimerTask{
    final SingerListFragment owner;
    LoadTimeoutTask(SingerListFragment frag){
        super();
        owner = frag;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(owner.getActivity(), false, null);
    }
}
