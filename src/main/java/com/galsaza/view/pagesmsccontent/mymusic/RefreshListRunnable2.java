/*
 * Posted after a successful USB browse, so the my-music bar adapter is refiltered on the static
 * handler's thread.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

class RefreshListRunnable2 implements Runnable {

  final UsbContentsCallback callback;

  RefreshListRunnable2(UsbContentsCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    callback.fragment.adapter.filterVisibleItems();
  }
}
