/*
 * Starts playback when a track is tapped. The adapter's whole list is queued from the tapped
 * position under the album's title, and then the music pager is closed.
 */
package com.galsaza.view.pagesmsccontent.anchor;

import com.galsaza.ximalaya2.AlbumAdapter;
import com.galsaza.ximalaya2.AlbumSelectListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

class TrackItemClickListener implements AlbumSelectListener
{
    TrackItemClickListener(TrackListFragment fragment) {
        this.owner = fragment;
    }

    public void onItemClick(int position, List<AlbumInfo> items)
    {
        AlbumAdapter adapter = owner.findAdapter();
        if (adapter != null)
        {
            // The adapter's items are used here, not the list passed to this method.
            PlaybackHelper.playSegment(owner.track.title, "Ximalaya", "", adapter.getItems(), position);
            owner.closeMusicPager();
        }
    }

    final TrackListFragment owner;
}
