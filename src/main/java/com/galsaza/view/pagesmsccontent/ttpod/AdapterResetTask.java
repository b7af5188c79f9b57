/*
 * Empties the entrance list. It detaches the adapter, clears its items and reattaches it, so the
 * ListView rebuilds from the empty adapter.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

class AdapterResetTask implements Runnable {

	final TabEntranceFragment owner;

	AdapterResetTask(TabEntranceFragment owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		this.owner.listView.setAdapter(null);
		this.owner.adapter.clearItems();
		this.owner.listView.setAdapter(this.owner.adapter);
	}

}
