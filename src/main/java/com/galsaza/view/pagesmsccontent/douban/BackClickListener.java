package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

/**
 * Back button on the login screen; leaves through popOrGoBack().
 */
class BackClickListener implements View.OnClickListener {
	final DoubanLoginFragment fragment;
	BackClickListener(DoubanLoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		fragment.popOrGoBack();
	}
}
