/*
 * Runs on the owner's handler after tracks are appended. It shows the empty label when no track
 * has loaded, then points the adapter at the track list and redraws it.
 */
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
        AlbumAdapter adapter = owner.findAdapter();
        List tracks = owner.tracks;
        if ((tracks == null) || ((tracks != null) && (tracks.size() <= 0))) {
            owner.setEmptyVisible(true);
        }
        if (adapter != null)
        {
            adapter.setItems(tracks);
            adapter.notifyDataSetChanged();
        }
    }

    final TrackListFragment owner;
}
