/*
 * Saves the current channel as a preset in the slot the user tapped. It first rejects the tap when
 * another local slot already holds this channel. It then builds a ListInfoItem that points at the
 * channel's paged songs URL, writes the channel's name, source and picture into the tapped slot,
 * and sends all of it through playTrackListFrom. PresetResultCallback gets the tapped slot's old
 * name and picture plus the slot list, so it can finish the change or blank the slot once the
 * device answers.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import com.nie.showbox.R;
import com.galsaza.adapter.OnPresetClickListener;
import com.galsaza.app.WAApplication;

import java.util.List;

class PresetAddCallback implements OnPresetClickListener{
    final ClassifyDetailFragment fragment;

    PresetAddCallback(ClassifyDetailFragment frag){
        fragment = frag;
    }

    @Override
    public void onPresetClick(int position, List<org.teleal.cling.support.c.a.c.KeySlot> items) {
        for (int i = 0; i < items.size(); i++) {
            if (org.teleal.cling.support.playlist.source.QueueUtils.isLocalSource(items.get(i).source)) {
                // A match counts as a duplicate only when it sits in a slot other than the tapped
                // one; saving again into the slot that already holds this channel is allowed.
                if ((fragment.channel.name + "_#~ttdt").equals(items.get(i).name)) {
                    if (!(fragment.channel.name + "_#~ttdt").equals(items.get(position).name)) {
                        WAApplication.instance.showMessage(fragment.getActivity(), true, fragment.getString(R.string.preset_exists));
                        return;
                    }
                }
            }

        }
        // add id, size, page information
        String api = String.format("http://api.dongting.com/channel/channel/%s/songs?size=%s&page=%s", fragment.channel.id, 50, fragment.searchPage);
        org.teleal.cling.support.playlist.item.ListInfoItem item = new org.teleal.cling.support.playlist.item.ListInfoItem(fragment.channel.name + "_#~ttdt", org.teleal.cling.support.playlist.source.SourceIds.localSourceName, api);
        // The range uses the same searchPage that went into the URL above, together with
        // totalPages.
        item.setRange(fragment.searchPage, fragment.totalPages);
        final String oldName = items.get(position).name;
        final String oldImage = items.get(position).picUrl;
        final String oldSource = items.get(position).source;
        // For Douban or Pandora slots the extra info stays empty; any other slot keeps its old
        // name there.
        if (org.teleal.cling.support.playlist.source.QueueUtils.isDouban(oldSource) || org.teleal.cling.support.playlist.source.QueueUtils.isPandora(oldSource)) {
            item.setExtraInfo("");
        } else {
            item.setExtraInfo(oldName);
        }
        items.get(position).name = fragment.channel.name + "_#~ttdt";
        items.get(position).source = org.teleal.cling.support.playlist.source.SourceIds.localSourceName;
        items.get(position).picUrl = fragment.channel.largePicUrl;
        items.get(position).changed = false;

        fragment.showWaiting();
        // position+1 is what gets sent, so for example row 0 goes out as 1.
        fragment.playTrackListFrom(item, fragment.adapter.getItems(), items, position+1, new PresetResultCallback(this, oldName, oldImage, items, position));

    }
}
