/*
 * Passes the activity's pleasewait string and a false flag to the application's
 * showMessageOnUiThread for that activity.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class PleaseWaitRunnable implements Runnable {
    final MusicContentPagersActivity activity;

    PleaseWaitRunnable(MusicContentPagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        WAApplication.instance.showMessageOnUiThread(activity, false, activity.getString(R.string.pleasewait));
    }
}
