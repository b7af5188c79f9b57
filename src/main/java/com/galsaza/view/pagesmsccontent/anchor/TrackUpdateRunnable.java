package com.galsaza.view.pagesmsccontent.anchor;

import com.galsaza.ximalaya2.AlbumAdapter;

import java.util.List;

class TrackUpdateRunnable implements Runnable
{
    TrackUpdateRunnable(TrackListFragment fragment) {
        this.owner = fragment;
    }

    public void run()
    {
        AlbumAdapter localAlbumAdapter = owner.findAdapter();
        List localList = owner.tracks;
        // The empty text shows only when no playable track has loaded at all. The adapter still
        // gets the list.
        if ((localList == null) || ((localList != null) && (localList.size() <= 0))) {
            owner.setEmptyVisible(true);
        }
        if (localAlbumAdapter != null)
        {
            localAlbumAdapter.setItems(localList);
            localAlbumAdapter.notifyDataSetChanged();
        }
    }

    final TrackListFragment owner;
}
