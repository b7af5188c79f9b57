/*
 * Reacts to page changes of MusicContentPagersActivity's pager. It sets the touch state of the
 * activity's left fragment and records the current page in the menu manager's playback state. It
 * also lets the activity slide on every page except page 2.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.Intent;

import com.menucontroller.menuviewpager.OnPageChangeListener;
import com.galsaza.menu2.MenuManager;

class PagerPageChangeListener implements OnPageChangeListener {
    final MusicContentPagersActivity activity;

    PagerPageChangeListener(MusicContentPagersActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(int arg0, float arg1, int arg2) {
    }

    @Override
    public void a(int pos) {
        switch (pos) {
        case 0:
            // The isAdded check guards each call, so a left fragment that is missing or detached
            // is skipped.
            if (activity.leftFragment != null && activity.leftFragment.isAdded()) {
                activity.leftFragment.showNoneTouch();
            }
            break;

        // Page 1 alone sends the play status update broadcast and calls hideNoneTouch; pages 0 and
        // 2 call showNoneTouch instead.
        case 1:
            activity.sendBroadcast(new Intent("play status update"));
            if (activity.leftFragment != null && activity.leftFragment.isAdded()) {
                activity.leftFragment.hideNoneTouch();
            }
            break;

        case 2:
            if (activity.leftFragment != null && activity.leftFragment.isAdded()) {
                activity.leftFragment.showNoneTouch();
            }
            break;
        }

        MenuManager.getInstance().getPlaybackState().setCurrentPage(pos);

        if (pos == 2) {
            activity.setSlidingEnabled(false);
        } else {
            activity.setSlidingEnabled(true);
        }
    }

    @Override
    public void b(int arg0) {
    }
}
