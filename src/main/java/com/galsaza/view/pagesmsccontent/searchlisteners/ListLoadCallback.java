/*
 * Handles the list's "more" tap on an album row. It records the items and the tapped position in
 * the owning fragment, sets which option entries are enabled, and shows the options anchored on
 * the fragment's list view.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.galsaza.adapter.OnMoreClickListener;
import com.galsaza.device.AlbumInfo;

import java.util.List;

class ListLoadCallback implements OnMoreClickListener{
    final TtpodSingerFragment owner;
    ListLoadCallback(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onMoreClick(int position, List<AlbumInfo> items) {
        owner.setSongs(items, position);
        owner.setOption0Enabled(false);
        owner.refreshFavoriteOption();
        owner.setOption4Enabled(false);

        // Option 5 is enabled only when the tapped row has a non-blank album name; because of
        // trim, a name made only of spaces counts as blank.
        if (items.get(position).album != null && items.get(position).album.trim().length() != 0)
            owner.setOption5Enabled(true);
        else
            owner.setOption5Enabled(false);

        owner.showOptions(owner.listView);
    }
}
