/*
 * TimerTask that hides the application's progress message for the activity, passing false and no
 * text, when its timer fires on the timer thread.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.app.WAApplication;

import java.util.TimerTask;

class DismissProgressTask extends TimerTask {
    final MusicContentPagersActivity activity;

    DismissProgressTask(MusicContentPagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(activity, false, null);
    }
}
