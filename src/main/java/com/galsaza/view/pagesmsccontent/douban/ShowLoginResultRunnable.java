/*
 * Queued by LoginCallback after a signed-in result. On the handler's thread it creates a
 * LoginResultFragment holding the result, puts it in R.id.vfrag in place of the current fragment,
 * and logs the third constructor value.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.util.Log;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.FragmentUtils;

class ShowLoginResultRunnable implements Runnable {
	final LoginCallback callback;
	final org.teleal.cling.support.c.a.b.d.b result;
	final String username;
	ShowLoginResultRunnable(LoginCallback callback, org.teleal.cling.support.c.a.b.d.b result, String username) {
		this.callback = callback;
		this.result = result;
		this.username = username;
	}
	@Override
	public void run() {
		LoginResultFragment frag2 = new LoginResultFragment();
		frag2.setUserInfo(result);
		FragmentUtils.replaceFragment(
				callback.fragment.getActivity(), R.id.vfrag, frag2,
				false);
		Log.v("mdslv", "#4 douban login query...." + username);
	}
}
