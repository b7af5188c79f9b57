/*
 * Runs on the owner's handler after albums are appended. It shows the empty label when no album
 * has loaded, then points the adapter at the album list and redraws it.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import com.galsaza.ximalaya2.AnchorDetailAdapter;

import java.util.List;

class AlbumUpdateRunnable implements Runnable
{
    AlbumUpdateRunnable(AlbumListFragment fragment) {
        this.owner = fragment;
    }

    public void run()
    {
        AnchorDetailAdapter adapter = this.owner.findAdapter();
        List albums = this.owner.albums;
        if ((albums == null) || ((albums != null) && (albums.size() <= 0))) {
            this.owner.setEmptyVisible(true);
        }
        if (adapter != null)
        {
            adapter.setItems(albums);
            adapter.notifyDataSetChanged();
        }
    }

    final AlbumListFragment owner;
}
