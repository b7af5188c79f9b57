package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.ItemPlayListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

class UsbQueueActionListener implements ItemPlayListener {

    final UsbDiskFragment fragment;


    UsbQueueActionListener(UsbDiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onQueueAction(int index, List<AlbumInfo> dataList) {
        // Plays by index within "USBDiskQueue". dataList is not used, so index must match that
        // queue's order.
        PlaybackHelper.playQueueIndex("USBDiskQueue", index);
        fragment.onPlayStarted();
    }
}
