/*
 * Applies one search progress report to DeviceSearchFragment on the handler's thread. A positive
 * device count shows the formatted count. It finishes the activity when the search thread reports
 * a retry is due or forceShow is set. A zero count hides the result text when there is no thread
 * or the thread's failure limit is reached. It reveals the add and status controls at that limit
 * or when forceShow is set.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;

class SearchProgressRunnable implements Runnable {

    final DeviceSearchFragment owner;
    final int deviceCount;
    final boolean forceShow;

    SearchProgressRunnable(DeviceSearchFragment fragment, int count, boolean show) {
        owner = fragment;
        deviceCount = count;
        forceShow = show;
    }

    @Override
    public void run() {
        String resultStr;
        if (deviceCount > 0) {
            resultStr = String.format(
                    WAApplication.instance.getResources().getString(R.string.easy_link_searching),
                    deviceCount);
            owner.resultsText.setText(resultStr);
            owner.resultsText.setVisibility(View.VISIBLE);

            if (owner.searchThread != null &&
                    owner.searchThread.isRetryDue()) {
                ActivityStack.getInstance().finishActivity(owner.getActivity());
            }

            if (forceShow) {
                ActivityStack.getInstance().finishActivity(owner.getActivity());
            }
        } else {
            // While a thread is running below its failure limit, a zero count changes nothing
            // unless forceShow is set.
            if (owner.searchThread != null) {
                if (owner.searchThread.isFailLimitReached()) {
                    owner.resultsText.setText("");
                    owner.resultsText.setVisibility(View.INVISIBLE);
                    owner.setButtonsVisible(true);
                }
            } else {
                owner.resultsText.setText("");
                owner.resultsText.setVisibility(View.INVISIBLE);
            }
            if (forceShow) {
                owner.setButtonsVisible(true);
            }
        }
    }

}
