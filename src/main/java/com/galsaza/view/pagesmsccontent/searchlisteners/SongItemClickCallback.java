/*
 * Handles a tap on a result row in the singer fragment, and ignores it when there is no adapter or
 * needCreateQueue is false. In song mode it hands the adapter's items and the tapped position to
 * PlaybackHelper.playSegment under the singer's name, then closes the music pager. In album mode
 * it opens a LoadListFragment for the tapped album, built from a URL that contains the album id.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.nie.showbox.R;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.loadlist.LoadListFragment;

import java.util.List;

class SongItemClickCallback implements OnItemClickListener{
    final TtpodSingerFragment owner;
    SongItemClickCallback(TtpodSingerFragment frag){
        owner = frag;
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> items) {
        SearchResultAdapter adapter = owner.getListAdapter();
        if (adapter == null || !owner.needCreateQueue) {
            return;
        }
        // Any sortMode other than 0 or 1 makes the tap do nothing.
        if (owner.sortMode == 0) {
            PlaybackHelper.playSegment(owner.sourceItem.deviceName, org.teleal.cling.support.playlist.source.SourceIds.localSourceName, "", adapter.getItems(), position);
            owner.closeMusicPager();
        } else if (1 == owner.sortMode) {
            AlbumInfo album = adapter.getItems().get(position);
            LoadListFragment fragment = new LoadListFragment();
            fragment.setTrack(album, true, String.format("http://api.dongting.com/song/album/%s", album.albumId + ""));
            FragmentUtils.addFragment(owner.getActivity(), R.id.vfrag, fragment, true);
        }
    }
}
