/*
 * Runnable that, when run, calls the application's showMessageOnUiThread with false and a null
 * message for the queue detail fragment's current activity.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.app.WAApplication;

class DismissLoadingRunnable implements Runnable {
  final QueueDetailFragment fragment;

  DismissLoadingRunnable(QueueDetailFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void run() {
    WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), false, null);
  }
}
