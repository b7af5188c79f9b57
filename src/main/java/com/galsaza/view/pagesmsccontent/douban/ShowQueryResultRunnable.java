/*
 * Posted by QueryCallback on success: hides the waiting prompt and replaces the R.id.vfrag content
 * with a new LoginResultFragment carrying the query result.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

class ShowQueryResultRunnable implements Runnable {
	final QueryCallback callback;
	final org.teleal.cling.support.c.a.b.d.b result;
	ShowQueryResultRunnable(QueryCallback callback, org.teleal.cling.support.c.a.b.d.b result) {
		this.callback = callback;
		this.result = result;
	}
	@Override
	public void run() {
		WAApplication.instance
		.showMessageOnUiThread(
				callback.fragment.getActivity(), false,
				null);	
		// A fresh fragment is built on each run rather than updating an existing one.
		LoginResultFragment frag2 = new LoginResultFragment();
		frag2.setUserInfo(result);
		FragmentUtils.replaceFragment(
				callback.fragment.getActivity(), R.id.vfrag, frag2,
				false);
	}
}
