package com.galsaza.view.pagesmsccontent.anchor;

import com.galsaza.ximalaya2.AnchorDetailAdapter;

import java.util.List;

/**
 * Pushes the whole album list into the adapter on the handler's thread.
 */
class AlbumUpdateRunnable implements Runnable
{
    AlbumUpdateRunnable(AlbumListFragment fragment) {
        this.owner = fragment;
    }

    public void run()
    {
        AnchorDetailAdapter localAnchorDetailAdapter = this.owner.findAdapter();
        List localList = this.owner.albums;
        // The empty text shows only when no album has loaded at all. The adapter is refreshed
        // either way.
        if ((localList == null) || ((localList != null) && (localList.size() <= 0))) {
            this.owner.setEmptyVisible(true);
        }
        if (localAnchorDetailAdapter != null)
        {
            localAnchorDetailAdapter.setItems(localList);
            localAnchorDetailAdapter.notifyDataSetChanged();
        }
    }

    final AlbumListFragment owner;
}
