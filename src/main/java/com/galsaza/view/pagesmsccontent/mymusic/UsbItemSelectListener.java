/*
 * Prepares and opens the options menu for one USB track. It loads the list and index, disables
 * option 0, refreshes the favorite option, enables option 4, and enables option 5 only for a track
 * with an album.
 */
package com.galsaza.view.pagesmsccontent.mymusic;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class UsbItemSelectListener implements OnMoreClickListener {

    final UsbDiskFragment fragment;

    UsbItemSelectListener(UsbDiskFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onMoreClick(int index, List<AlbumInfo> dataList) {
        fragment.setSongs(dataList, index);
        fragment.setOption0Enabled(false);
        fragment.refreshFavoriteOption();
        fragment.setOption4Enabled(true);

        // A blank album counts as none: null, "" and "   " all disable option 5, while "Live"
        // enables it.
        if (dataList.get(index).album != null && dataList.get(index).album.trim().length() != 0) {
            fragment.setOption5Enabled(true);
        } else {
            fragment.setOption5Enabled(false);
        }
        fragment.showOptions(fragment.listView);
    }
}
