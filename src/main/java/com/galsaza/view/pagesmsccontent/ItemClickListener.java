/*
 * Forwards a tap on the left menu to its fragment, along with the tapped item.
 */
package com.galsaza.view.pagesmsccontent;

import android.view.View;
import android.widget.AdapterView;

class ItemClickListener implements AdapterView.OnItemClickListener {

	final BindAdapterRunnable parent;

	ItemClickListener(BindAdapterRunnable parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position, long rowId) {
		// menuItems is read at click time, so the position indexes the list that the latest bind
		// gave the adapter.
		parent.owner.onMenuItemSelected(position, parent.owner.menuListView, parent.owner.menuItems.get(position));
	}

}
