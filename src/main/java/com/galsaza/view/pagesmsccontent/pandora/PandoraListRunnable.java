/*
 * Shows a query's stations on handler10's thread. The more button gets the account username, the
 * adapter gets the items, and the adapter is set on the list again.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import com.galsaza.pandora.PandoraAccount;

import java.util.List;

class PandoraListRunnable implements Runnable {
	
	final PandoraListCallback parent;
	final List<org.teleal.cling.support.c.a.b.d.a> items;
	
	PandoraListRunnable(PandoraListCallback callback, List<org.teleal.cling.support.c.a.b.d.a> list) {
		parent = callback;
		items = list;
	}
	
	@Override
	public void run() {
		parent.fragment.moreButton.setText(PandoraAccount.username);
		parent.fragment.adapter.setItems(items);
		parent.fragment.listView.setAdapter(parent.fragment.adapter);
	}
}
