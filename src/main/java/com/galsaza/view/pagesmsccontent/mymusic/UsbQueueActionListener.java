/*
 * Asks PlaybackHelper to play the tapped index in the queue named "USBDiskQueue", then closes the
 * music pager; the row data passed in is not read.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

class UsbQueueActionListener implements OnItemClickListener {

    final UsbDiskFragment fragment;


    UsbQueueActionListener(UsbDiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index, List<AlbumInfo> dataList) {
        PlaybackHelper.playQueueIndex("USBDiskQueue", index);
        fragment.closeMusicPager();
    }
}
