/*
 * Opens the preset dialog on handler10's thread, centred over the station list, titled with
 * selectedStation's name and filled with the preset slots. If the dialog is already showing, the
 * new slot list is dropped.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.view.Gravity;

import java.util.List;

class PandoraStationsRunnable implements Runnable {

	final PandoraStationsCallback callback;
	final List<org.teleal.cling.support.c.a.c.KeySlot> stations;
	
	PandoraStationsRunnable(PandoraStationsCallback parent, List<org.teleal.cling.support.c.a.c.KeySlot> values) {
		callback = parent;
		stations = values;
	}
	
	@Override
	public void run() {
		if (callback.parent.fragment.header != null && !callback.parent.fragment.header.isShowing()) {
			callback.parent.fragment.header.setTitle(callback.parent.fragment.selectedStation.name);
			callback.parent.fragment.header.showAtLocation(callback.parent.fragment.rootView4, Gravity.CENTER, 0, 0);
			callback.parent.fragment.header.setItems(stations);
		}
	}
}
