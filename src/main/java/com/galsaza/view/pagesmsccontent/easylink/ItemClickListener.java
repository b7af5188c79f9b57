/*
 * Turns a tap on an access point row in NetworkListFragment into a connection attempt for that
 * access point.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.adapter.ApListAdapter;
import com.galsaza.device.ApScanItem;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final NetworkListFragment	owner;
	
	ItemClickListener(NetworkListFragment owner) {
		this.owner = owner;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		ApListAdapter adapter = (ApListAdapter) owner.apListView.getAdapter();
		// The row position indexes the adapter's item list directly, so the list and the shown
		// rows must stay in step.
		ApScanItem item = adapter.getItems().get(position);
		
		owner.connectDevice(item, owner.getActivity());
	}
}
