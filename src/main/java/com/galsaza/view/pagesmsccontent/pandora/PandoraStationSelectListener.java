/*
 * Handles a tap on a station's adapter item. It stores the station as selectedStation and requests
 * the current preset slots, which PandoraStationsCallback turns into the preset dialog.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.pandora.BrowseItemListener;
import com.galsaza.service.PlaybackHelper;

import java.util.List;

class PandoraStationSelectListener implements BrowseItemListener {

	final PandoraFragment fragment;
	
	PandoraStationSelectListener(PandoraFragment parent) {
		fragment = parent;
	}
	
	@Override
	public void onItemClick(int position, List<org.teleal.cling.support.c.a.b.d.a> list) {
		fragment.selectedStation = list.get(position);
		PlaybackHelper.getQueueContext(new PandoraStationsCallback(this));
	}
}
