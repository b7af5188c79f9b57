/*
 * Saves the current FavoriteListFragment, under its title, into the preset slot the user picked.
 * It refuses a title already held by another slot. Otherwise it writes the new name, source and
 * art into the slot in place, then hands the track list to the fragment's playTrackListAt.
 * PresetSaveResultCallback reports the outcome.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.adapter.SearchResultAdapter2;
import com.galsaza.app.WAApplication;

import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;
import org.teleal.cling.support.playlist.item.ListInfoItem;

class PresetSaveCallback2 implements OnPresetClickListener {
    final FavoriteListFragment fragment;

    PresetSaveCallback2(FavoriteListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPresetClick(int pos, List<KeySlot> list) {
        String dignosticId = fragment.title;

        String presetKey;
        String previousName;
        // With title "Rock" and slots [Rock, Jazz], picking index 1 shows preset_exists, while
        // picking index 0 continues because that slot already holds the name.
        for (int item = 0; item < list.size(); item++) {
            if (dignosticId.equals(list.get(item).name) && !dignosticId.equals(list.get(pos).name)) {
                WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.preset_exists));
                return;
            }
        }

        SearchResultAdapter2 adapter = fragment.getTrackAdapter();
        if (adapter != null) {
            ListInfoItem meta = new ListInfoItem(dignosticId, org.teleal.cling.support.playlist.source.SourceIds.localSourceName);
            meta.setRange(0, 0);
            presetKey = list.get(pos).name;

            // Despite its name, previousName keeps the slot's old picUrl; together with presetKey,
            // it goes to the result callback.
            previousName = list.get(pos).picUrl;
            String previousSourceIds = list.get(pos).source;
            if (!(org.teleal.cling.support.playlist.source.QueueUtils.isDouban(previousSourceIds) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(previousSourceIds))) {
                meta.setExtraInfo(presetKey);
            } else {
                meta.setExtraInfo("");
            }

            // The slot is overwritten before the result arrives; the failure path blanks it again.
            list.get(pos).name = dignosticId;
            list.get(pos).source = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
            list.get(pos).picUrl = fragment.selectedTrack.albumArtUri;
            list.get(pos).changed = false;

            fragment.showWaiting();
            // The slot number is sent one above its list index, so index 0 goes out as 1.
            fragment.playTrackListAt(meta, adapter.getItems(), list, pos + 1, new PresetSaveResultCallback(this, presetKey, previousName, list, pos));
        }
    }
}
