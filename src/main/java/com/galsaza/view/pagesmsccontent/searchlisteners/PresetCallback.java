/*
 * Handles a click on a preset slot. It refuses when a different local-source slot already holds
 * this singer's preset name. Otherwise it builds a list item for the singer's song search,
 * overwrites the clicked slot in place and asks the fragment to play the track list into it. The
 * slot's previous name and picUrl are captured before the overwrite and passed to
 * PresetTaskCallback, which reports the outcome and blanks the slot on failure.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.adapter.SearchResultAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.MusicApi;

import java.util.List;

class PresetCallback implements OnPresetClickListener {
    final TtpodSingerFragment fragment;

    PresetCallback(TtpodSingerFragment frag) {
        fragment = frag;
    }

    @Override
    public void onPresetClick(int position, List<org.teleal.cling.support.c.a.c.KeySlot> items) {
        SearchResultAdapter adapter = fragment.getListAdapter();
        // Without an adapter there is no track list to assign, so the click does nothing.
        if (adapter == null) {
            return;
        }

        for (int i = 0; i < items.size(); i++) {
            if (org.teleal.cling.support.playlist.source.QueueUtils.isLocalSource(items.get(i).source)) {
                String presetName = fragment.sourceItem.deviceName + "_#~ttdt";
                // A match on the clicked slot itself is allowed, so assigning the same slot again
                // goes ahead; only a copy of the name in another local slot stops it.
                if (presetName.equals(items.get(i).name) && !presetName.equals(items.get(position).name)) {
                    WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.preset_exists));
                    return;
                }
            }
        }

        // The URL covers the fragment's current searchPage with a page size of 50, the same size
        // that playArtistSongs requests.
        String songUri = MusicApi.buildSongSearchUrl(fragment.sourceItem.deviceName, fragment.searchPage, 50);

        org.teleal.cling.support.playlist.item.ListInfoItem listItem = new org.teleal.cling.support.playlist.item.ListInfoItem(fragment.sourceItem.deviceName + "_#~ttdt",
                org.teleal.cling.support.playlist.source.SourceIds.localSourceName, songUri);

        listItem.setRange(fragment.searchPage, fragment.sortOffset);

        // These are read before the slot is overwritten below. oldSource decides the extra info,
        // and the old title and picUrl go to the task callback.
        String oldTitle = items.get(position).name;
        String oldId = items.get(position).picUrl;
        String oldSource = items.get(position).source;

        // For the two source kinds tested here the extra info is an empty string; for all others
        // it is the slot's previous name.
        if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(oldSource) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(oldSource)) {
            listItem.setExtraInfo("");
        } else {
            listItem.setExtraInfo(oldTitle);
        }
        items.get(position).name = fragment.sourceItem.deviceName + "_#~ttdt";
        items.get(position).source = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
        items.get(position).picUrl = fragment.sourceItem.deviceId;
        items.get(position).changed = false;

        fragment.showWaiting();

        // playTrackListFrom receives position + 1, while the callback keeps the zero-based
        // position to index items.
        fragment.playTrackListFrom(listItem, adapter.getItems(), items, (position + 1), new PresetTaskCallback(this, oldTitle, oldId, items, position));
    }
}
