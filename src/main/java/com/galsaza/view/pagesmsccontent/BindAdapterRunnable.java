/*
 * Installs the menu list carried in a MenuEvent's payload into its LeftMenuFragment, building a
 * new SlideMenuAdapter each run and routing row taps back to the fragment through
 * ItemClickListener.
 */
package com.galsaza.view.pagesmsccontent;

import com.galsaza.adapter.SlideMenuAdapter;
import com.galsaza.menu2.MenuEvent;

import java.util.List;

class BindAdapterRunnable implements Runnable {

	final LeftMenuFragment owner;

	final MenuEvent response;

	BindAdapterRunnable(LeftMenuFragment owner, MenuEvent response) {
		super();
		this.owner = owner;
		this.response = response;
	}

	@Override
	public void run() {
		owner.menuItems = (List) response.getPayload();
		owner.menuAdapter = new SlideMenuAdapter(owner.getHostActivity(), owner.menuItems);
		owner.menuListView.setAdapter(owner.menuAdapter);
		owner.menuListView.setOnItemClickListener(new ItemClickListener(this));
		// -1 means no saved selection; otherwise the highlight is restored, and
		// notifyDataSetChanged redraws the rows so it shows.
		if (owner.selectedPosition != -1) {
			owner.menuAdapter.setSelectedIndex(owner.selectedPosition);
			owner.menuAdapter.notifyDataSetChanged();
		}
	}
}
