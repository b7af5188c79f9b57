/*
 * Plays the tapped station and closes the music pager. The list position is reduced by one before
 * indexing the adapter items, so row 1 plays item 0.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.service.PlaybackHelper;

class PandoraItemClickListener implements AdapterView.OnItemClickListener {
	
	final PandoraFragment fragment;
	
	PandoraItemClickListener(PandoraFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PlaybackHelper.playQueueIndex(fragment.adapter.getItems().get(position - 1).name, 0);
		fragment.closeMusicPager();
	}
}
