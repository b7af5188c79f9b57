/*
 * Runnable that pushes a new album list into a QueueDetailFragment's list view. It copies the
 * list, setting each item's sourceType when queueName is "USBDiskQueue". It then finds the
 * ListAdapterWrapper behind the list view, replaces its items and asks it to redraw. A null list
 * does nothing.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import android.util.Log;
import android.widget.HeaderViewListAdapter;

import com.galsaza.adapter.ListAdapterWrapper;
import com.galsaza.device.AlbumInfo;

import java.util.ArrayList;
import java.util.List;

class AlbumListUpdater implements Runnable {
    final QueueDetailFragment fragment;
    final List list;
    final String queueName;

    AlbumListUpdater(QueueDetailFragment fragment, List list, String queueName) {
        this.fragment = fragment;
        this.list = list;
        this.queueName = queueName;
    }

    @Override
    public void run() {
        if (this.list != null) {
            List<AlbumInfo> items = new ArrayList();
            for (int i = 0; i < this.list.size(); i++) {
                // Every element must be an AlbumInfo, or this cast throws ClassCastException.
                AlbumInfo one = (AlbumInfo) this.list.get(i);
                Log.v("albumAction", " old:" + one);
                if (this.queueName.equals("USBDiskQueue")) {
                    one.sourceType = this.queueName;
                }
                items.add(one);
                System.out.println();
            }
            ListAdapterWrapper adapter;
            // A list view with header views wraps its adapter in a HeaderViewListAdapter, so the
            // real adapter has to be unwrapped first.
            if (this.fragment.listView.getAdapter() instanceof HeaderViewListAdapter) {
                adapter = (ListAdapterWrapper) ((HeaderViewListAdapter) this.fragment.listView.getAdapter()).getWrappedAdapter();
            } else {
                adapter = (ListAdapterWrapper) this.fragment.listView.getAdapter();
            }
            adapter.setItems(items);
            // setLocalMode is skipped only for the USB disk queue.
            if (!this.queueName.equals("USBDiskQueue")) {
                adapter.setLocalMode();
            }
            adapter.notifyDataSetChanged();
            System.out.println("=====notifyViewChanged======" + adapter.getCount());
        }
    }
}
