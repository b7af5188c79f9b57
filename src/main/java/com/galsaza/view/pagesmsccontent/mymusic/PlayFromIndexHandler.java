/*
 * Item-click handler for a queue detail list. It plays the adapter's current items from the
 * clicked index, not the list passed in. The fragment's queueName fills both name arguments, and
 * the music pager is closed afterwards.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.widget.HeaderViewListAdapter;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.utils.DeviceListUtils;

import java.util.List;

class PlayFromIndexHandler implements OnItemClickListener {
    final QueueDetailFragment fragment;

    PlayFromIndexHandler(QueueDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int index, List<AlbumInfo> list) {
        ListAdapterWrapper adapter;
        // A list view with header views wraps its adapter in a HeaderViewListAdapter, so the
        // ListAdapterWrapper is unwrapped before its items are read.
        if (this.fragment.listView.getAdapter() instanceof HeaderViewListAdapter) {
            adapter = (ListAdapterWrapper) ((HeaderViewListAdapter) this.fragment.listView.getAdapter()).getWrappedAdapter();
        } else {
            adapter = (ListAdapterWrapper) this.fragment.listView.getAdapter();
        }
        List<AlbumInfo> one = DeviceListUtils.fixDeviceUrls(adapter.getItems());
        PlaybackHelper.playSegment(this.fragment.queueName, this.fragment.queueName, "", one, index);
        this.fragment.closeMusicPager();
    }
}
