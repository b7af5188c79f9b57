/*
 * Ends the classify list's pull-to-refresh animation; ClassifyRefreshListener posts it in genre
 * mode, where a pull loads nothing.
 */
package com.galsaza.view.pagesmsccontent.xmly;

class RefreshCompleteRunnable implements Runnable {

    final ClassifyRefreshListener refreshTask;

    RefreshCompleteRunnable(ClassifyRefreshListener task) {
        this.refreshTask = task;
    }

    @Override
    public void run() {
        refreshTask.fragment.listView.onRefreshComplete();
    }
}
