package com.galsaza.view.pagesmsccontent.ximalaya;

import com.galsaza.ximalaya2.AlbumDetailAdapter;
import com.galsaza.ximalaya2.AlbumDetailSelectListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

/**
 * Plays the tapped row from the fragment's album detail list. The list argument is ignored.
 * Playback gets the adapter's own items with the clicked index, the anchor title and "Ximalaya" as
 * the source, and then refreshAdapter runs. Nothing happens while the adapter is null.
 */
class XimalayaResultCallback implements AlbumDetailSelectListener {
    final AnchorDetailFragment owner;

    XimalayaResultCallback(AnchorDetailFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onItemClick(int i, List<AlbumInfo> list) {
        AlbumDetailAdapter adapter = this.owner.getListAdapter();
        if (adapter != null) {
            PlaybackHelper.playSegment(this.owner.anchor.title, "Ximalaya", "", adapter.getItems(), i);
            this.owner.refreshAdapter();
        }
    }
}
