/*
 * Item-click listener for a channel's song list. When needCreateQueue is set, it hands the
 * adapter's items and the tapped position to PlaybackHelper.playSegment under the channel name. In
 * every case it then closes the music pager.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

class SongsLoadListener implements OnItemClickListener{
    final ClassifyDetailFragment fragment;
    SongsLoadListener(ClassifyDetailFragment frag){
        fragment = frag;
    }
    @Override
    public void onItemClick(int position, List<AlbumInfo> items) {
        // play selected item
        if (fragment.needCreateQueue) {
            PlaybackHelper.playSegment(fragment.channel.name, org.teleal.cling.support.playlist.source.SourceIds.localSourceName, "", fragment.adapter.getItems(), position);
        }
        fragment.closeMusicPager();
    }
}
