/*
 * Receives the preset slots and posts them to handler10 for PandoraStationsRunnable; a failure is
 * ignored, so no dialog appears.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.service.QueueListCallback;

import java.util.List;

class PandoraStationsCallback implements QueueListCallback {
	
	final PandoraStationSelectListener parent;
	
	PandoraStationsCallback(PandoraStationSelectListener listener) {
		parent = listener;
	}
	
	@Override
	public void onFailure(Throwable e) {
	}
	
	@Override
	public void onSuccess(List<org.teleal.cling.support.c.a.c.KeySlot> stations) {
		if (parent.fragment.handler10 != null) {
			parent.fragment.handler10.post(new PandoraStationsRunnable(this, stations));
		}
	}
}
