/*
 * Receives tab 1's channel list from MusicApi.loadChannels. Every outcome drops the wait message.
 * An error shows the empty label, hides the list and clears the adapter; an empty or null result
 * shows the empty label; anything else goes to updateAlbumAdapter.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.view.View;

import com.galsaza.metadata.ChannelListener;
import com.galsaza.app.WAApplication;
import com.galsaza.data.info.AlbumItem;

import java.util.List;

class ListDataListener implements ChannelListener {

	final TabEntranceFragment owner;

	ListDataListener(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void onError(Throwable e) {
		WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
		this.owner.emptyLabel.setVisibility(View.VISIBLE);
		this.owner.listView.setVisibility(View.GONE);
		this.owner.refreshAdapter();
	}

	@Override
	public void onChannels(List<AlbumItem> channels) {
		WAApplication.instance.showMessageOnUiThread(this.owner.getActivity(), false, null);
		if (this.owner.handler2 != null) {
			// Cancels updater posts still queued on handler2, so an earlier result cannot be
			// applied after this one.
			this.owner.handler2.removeCallbacksAndMessages(null);
		}

		if (channels == null || channels.size() == 0) {
			this.owner.emptyLabel.setVisibility(View.VISIBLE);
			this.owner.listView.setVisibility(View.GONE);
		} else {
			this.owner.emptyLabel.setVisibility(View.GONE);
			this.owner.listView.setVisibility(View.VISIBLE);
			this.owner.updateAlbumAdapter(channels);
		}
	}

}
