/*
 * Runs on the fragment's uiHandler after an anchor request times out, and stops the
 * pull-to-refresh animation if it is still running, leaving the list contents untouched.
 */
package com.galsaza.view.pagesmsccontent.xmly;

class AnchorTimeoutRunnable implements Runnable {

    final AnchorTimeoutTask timerTask;

    AnchorTimeoutRunnable(AnchorTimeoutTask task) {
        this.timerTask = task;
    }

    @Override
    public void run() {
        if (timerTask.fragment.listView.isRefreshing()) {
            timerTask.fragment.listView.onRefreshComplete();
        }
    }
}
