/*
 * Handles a failed page load by clearing DoubanCredentials and putting a new DoubanLoginFragment
 * in the R.id.vfrag container.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.douban.api.DoubanCredentials;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;

class ShowEmptyRunnable implements Runnable {

	final PageLoadCallback parent;

	ShowEmptyRunnable(PageLoadCallback parent) {
		super();
		this.parent = parent;
	}

	@Override
	public void run() {
		DoubanCredentials.clear();
		FragmentUtils.replaceFragment(parent.owner.getActivity(), R.id.vfrag, new DoubanLoginFragment(), false);
	}
}
