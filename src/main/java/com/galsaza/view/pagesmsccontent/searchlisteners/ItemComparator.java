/*
 * Comparator that SortAndRefreshTask passes to Collections.sort to order the fragment's album
 * entries by their trackNumber field; the stored task is never read by compare.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.galsaza.device.AlbumInfo;

import java.util.Comparator;

class ItemComparator implements Comparator {
    final SortAndRefreshTask task;

    ItemComparator(SortAndRefreshTask sortandrefreshtask) {
        task = sortandrefreshtask;
    }

    // Orders by descending track number.
    @Override
    public int compare(Object obj, Object obj1) {
        // Both arguments are cast to AlbumInfo, so a list holding other types throws
        // ClassCastException. Example: obj with track 5 and obj1 with track 3 gives -1, which
        // places 5 ahead of 3.
        AlbumInfo albuminfo = (AlbumInfo) obj;
        AlbumInfo albuminfo1 = (AlbumInfo) obj1;
        int i;
        if (albuminfo1.trackNumber < albuminfo.trackNumber) {
            i = -1;
        } else if (albuminfo1.trackNumber != albuminfo.trackNumber && albuminfo1.trackNumber > albuminfo.trackNumber) {
            i = 1;
        } else {
            i = 0;
        }
        return i;
    }
}
