/*
 * Runs from the LeftMenuFragment's handler after a successful load. A signed-in result is handed
 * to a new LoginResultFragment through setUserInfo before that fragment is shown; otherwise a
 * fresh DoubanLoginFragment takes the container.
 */
package com.galsaza.view.pagesmsccontent;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.douban.DoubanLoginFragment;
import com.galsaza.view.pagesmsccontent.douban.LoginResultFragment;

import org.teleal.cling.support.c.a.b.d.b;

/**
 * Replaces the R.id.vfrag container, choosing the page from result.isSignedIn().
 */
class ShowResultRunnable implements Runnable {

	final PageLoadCallback parent;

	final b result;

	ShowResultRunnable(PageLoadCallback parent, b result) {
		super();
		this.parent = parent;
		this.result = result;
	}

	@Override
	public void run() {
		if (result.isSignedIn()) {
			LoginResultFragment frag = new LoginResultFragment();
			frag.setUserInfo(result);
			FragmentUtils.replaceFragment(parent.owner.getHostActivity(), R.id.vfrag, frag, false);
		} else {
			FragmentUtils.replaceFragment(parent.owner.getActivity(), R.id.vfrag, new DoubanLoginFragment(), false);
		}
	}
}
