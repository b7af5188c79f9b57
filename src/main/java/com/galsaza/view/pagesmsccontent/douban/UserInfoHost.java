package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.douban.api.QueueCallback;

/**
 * Receives the speaker's queue list for the result screen and fills the screen on its handler.
 */
class UserInfoHost implements QueueCallback {
	final LoginResultFragment fragment;

	UserInfoHost(LoginResultFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onQueue(String account, org.teleal.cling.support.c.a.b.d.f queue) {
		fragment.handler.removeCallbacksAndMessages(null);
		fragment.handler.post(new HideLoadingRunnable(fragment));
		fragment.handler.post(new UserInfoRefresher(this, queue));
	}

	@Override
	public void onFailure(Throwable throwable) {
		fragment.handler.removeCallbacksAndMessages(null);
		fragment.handler.post(new HideLoadingRunnable(fragment));
	}
}
