/*
 * Receives the result of the USB queue browse started by MyMusicFragment2 and writes it into one
 * USB bar. It then posts a refilter of the bar adapter through the fragment's static handler.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.device.AlbumInfo;
import com.galsaza.device.ContentGroup;
import com.galsaza.service.BrowseCallback;

import java.util.Iterator;
import java.util.List;

class UsbContentsCallback implements BrowseCallback {

  final MyMusicFragment2 fragment;
  final ContentGroup bar;

  UsbContentsCallback(MyMusicFragment2 fragment, ContentGroup bar) {
    this.fragment = fragment;
    this.bar = bar;
  }

  @Override
  public void onFailure(Throwable error) {
    // The bar is collapsed with a count of 0, so BarSelectListener later ignores taps on it.
    bar.setExpanded(false);
    bar.setCount(0);
    MyMusicFragment2.handler.post(new RefreshListOnErrorRunnable(this));
  }

  @Override
  public void onSuccess(org.teleal.cling.support.c.a.b.a.c info) {
    List<AlbumInfo> usbQueueTitles = info.tracks;
    // The bar starts collapsed and expands only when at least one track arrived. A null list
    // leaves it collapsed, with its earlier items untouched.
    bar.setExpanded(false);
    if (usbQueueTitles != null) {
      int size = usbQueueTitles.size();
      if (size > 0) {
        bar.setExpanded(true);
      }
      Iterator<AlbumInfo> iterator = usbQueueTitles.iterator();
      while (iterator.hasNext()) {
        AlbumInfo item = iterator.next();
        // Each track is tagged with the source type USBDiskQueue before the bar takes the list.
        item.sourceType = "USBDiskQueue";
      }
      bar.setItems(usbQueueTitles);
    }
    MyMusicFragment2.handler.post(new RefreshListRunnable2(this));
  }
}
