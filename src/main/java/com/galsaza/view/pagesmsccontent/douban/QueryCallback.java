/*
 * Both outcomes clear everything queued on the login fragment's handler, then post a runnable that
 * swaps in a LoginResultFragment: with the result on success, or with null user info on failure.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.service.MediaInfoCallback;

class QueryCallback implements MediaInfoCallback {
	final DoubanLoginFragment fragment;
	QueryCallback(DoubanLoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onFailure(Throwable error) {
		if (fragment.handler != null)
			fragment.handler.removeCallbacksAndMessages(null);

		fragment.handler.post(new ShowQueryFailedRunnable(this));
		
	}
	
	@Override
	public void onSuccess(org.teleal.cling.support.c.a.b.d.b result) {
		if (fragment.handler != null)
			fragment.handler.removeCallbacksAndMessages(null);
		
		fragment.handler.post(new ShowQueryResultRunnable(this, result));
	}
}
