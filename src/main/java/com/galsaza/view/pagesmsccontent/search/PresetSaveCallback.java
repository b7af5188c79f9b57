/*
 * Handles a tap on a preset slot by saving the fragment's current search into that slot. It first
 * rejects the save if another slot already holds a local-search entry with the same keyword name.
 * Otherwise it captures the slot's old name, URL and source, and rewrites the slot in place as a
 * search preset. It then hands a ListInfoItem, built from the fragment's keyword, songPage and
 * fetchMode, to playTrackListFrom. A PresetSaveResultCallback carrying the old values goes with
 * it, so those fragment fields must describe the current search when a slot is clicked.
 */
package com.galsaza.view.pagesmsccontent.search;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.adapter.SearchAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MusicApi;

import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.playlist.item.ListInfoItem;

/**
 * Saves the current search as a preset at the chosen position.
 */
class PresetSaveCallback implements OnPresetClickListener
{
	PresetSaveCallback(SearchFragment fragment)
	{
		this.fragment = fragment;
	}
	
    @Override
    public void onPresetClick(int position, final List<KeySlot> queue)
    {
    	// A slot counts as a duplicate only if it is a local-search slot with the same name and
    	// the clicked slot does not already hold that name, so saving over the same slot again is
    	// allowed. Example: with "abc" stored in slot 2, clicking slot 2 passes, but clicking slot
    	// 4 shows preset_exists and returns.
    	for (int i=0; i<queue.size(); i++)
    	{
    		if (org.teleal.cling.support.playlist.source.QueueUtils.isLocalSearch(queue.get(i).source))
    		{
    			String name = fragment.keyword+"_#~ttpodsearch";
    			if (name.equals(queue.get(i).name) && !(name.equals(queue.get(position).name)))
    			{
    				WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.preset_exists));
    				return;
    			}
    		}
    	}
        // These are read before the slot is overwritten below, so the result callback receives the
        // slot's previous contents.
        final String currentSourceName = queue.get(position).name;
        final String currentSourceSearchUrl = queue.get(position).picUrl;
        final String currentSourceSource = queue.get(position).source;
        
        String searchUrl = MusicApi.buildSongSearchUrl(fragment.keyword, fragment.songPage, 50);
        ListInfoItem info = new ListInfoItem(fragment.keyword+"_#~ttpodsearch", org.teleal.cling.support.playlist.source.SourceIds.ttpodSearchId, searchUrl);
        info.setRange(fragment.songPage, fragment.fetchMode);
        
        // Douban and Pandora sources get empty extra info; any other source keeps the previous
        // slot name as extra info.
        if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(currentSourceSource) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(currentSourceSource))
        {
            info.setExtraInfo("");
        }
        else
        {
            info.setExtraInfo(currentSourceName);
        }

        // The queue entry is changed in place, so the list passed to playTrackListFrom already
        // holds the new preset, with changed reset to false.
        queue.get(position).name = fragment.keyword+"_#~ttpodsearch";
        queue.get(position).source = "天天动听搜索";
        queue.get(position).picUrl = "";
        queue.get(position).changed = false;
        
        fragment.showWaiting();
        // If the list has no adapter yet, nothing is sent.
        SearchAdapter adapter = fragment.appendToNowPlaying();
        if (adapter != null)
        {
            // playTrackListFrom is given position + 1, so index 0 goes as 1. The result callback keeps
            // the zero-based position.
            fragment.playTrackListFrom(info, adapter.getItems(), queue, position+1,
                    new PresetSaveResultCallback(this, currentSourceName, currentSourceSearchUrl, queue, position));
        }
    }

    final SearchFragment fragment;
}
