/*
 * Sends a tap on a search result to one of three actions by the fragment's fetchMode. With 1
 * (albums) or 2 (song lists) it adds a detail fragment in R.id.vfrag. Any other value plays the
 * shown list on the speaker.
 */
package com.galsaza.view.pagesmsccontent.search;

import com.nie.showbox.R;
import com.galsaza.adapter.OnItemClickListener;
import com.galsaza.device.AlbumInfo;
import com.galsaza.service.PlaybackHelper;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.loaditem.LoadItemFragment;
import com.galsaza.view.pagesmsccontent.loadlist.LoadListFragment;

import java.util.List;

import org.teleal.cling.support.playlist.source.SourceIds;

/**
 * A result row: a song plays the shown songs on the speaker from that row; an album opens its
 * track list; a song list opens the list its result names.
 */
class AdapterItemListener implements OnItemClickListener
{
    AdapterItemListener(SearchFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int position, List<AlbumInfo> items)
    {
        AlbumInfo item = items.get(position);
        if (fragment.fetchMode == 1)
        {
            LoadListFragment albumFragment = new LoadListFragment();
            // The album's address is built from its id; "" + turns the id into text of any type,
            // so id 42 gives an address ending in /song/album/42.
            albumFragment.setTrack(item, true, String.format("http://api.dongting.com/song/album/%s", "" + item.albumId));
            FragmentUtils.addFragment(fragment.getActivity(), R.id.vfrag, albumFragment, true);
        } else if (fragment.fetchMode == 2)
        {
            LoadItemFragment listFragment = new LoadItemFragment();
            // The song list's remark goes in the slot that the album case fills with the built
            // address, and it is passed as is.
            listFragment.setTrack(item, false, item.remark);
            FragmentUtils.addFragment(fragment.getActivity(), R.id.vfrag, listFragment, true);
        } else
        {
            // The search keyword names the queue, and the whole shown list goes with the tapped
            // index as the start position; the music pager closes only after that call.
            PlaybackHelper.playSegment(fragment.keyword, SourceIds.ttpodSearchId, "", items, position);
            fragment.closeMusicPager();
        }
    }

    final SearchFragment fragment;
}
