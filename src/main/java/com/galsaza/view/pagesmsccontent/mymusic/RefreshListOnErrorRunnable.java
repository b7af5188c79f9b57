/*
 * Posted after a failed USB browse, so the my-music bar adapter is refiltered on the static
 * handler's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class RefreshListOnErrorRunnable implements Runnable {

  final UsbContentsCallback callback;

  RefreshListOnErrorRunnable(UsbContentsCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.fragment.adapter.filterVisibleItems();
  }
}
