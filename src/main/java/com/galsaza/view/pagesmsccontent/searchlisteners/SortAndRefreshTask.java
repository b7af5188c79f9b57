/*
 * Runs on the fragment's handler after appendResults. It sorts the fragment's items list in place
 * by descending track number and shows the empty label when the list is empty. It then gives the
 * list to the adapter as type 0 and refreshes the play button through buildOptionItems.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.view.View;

import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.device.AlbumInfo;

import java.util.Collections;
import java.util.List;

class SortAndRefreshTask implements Runnable {
    final TtpodSingerFragment fragment;

    SortAndRefreshTask(TtpodSingerFragment frag) {
        fragment = frag;
    }

    @Override
    public void run() {
        SearchResultAdapter adpt = fragment.getListAdapter();
        if (adpt != null) {
            List<AlbumInfo> values = fragment.items;
            // The sort changes fragment.items itself, the list appendResults appends to, so the
            // adapter and the fragment hold one shared list from here on.
            Collections.sort(values, new ItemComparator(this));

            if (values == null || (values != null && values.size() <= 0)) {
                fragment.emptyLabel.setVisibility(View.VISIBLE);
            }

            // The empty label is only shown here, never hidden.
            adpt.setType(0);
            adpt.setItems(values);
            adpt.notifyDataSetChanged();

            fragment.buildOptionItems();
        }
    }
}
