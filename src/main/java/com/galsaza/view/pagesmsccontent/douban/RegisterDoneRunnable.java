package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.view.pagesmsccontent.FragmentUtils;

/**
 * Leaves the register screen for the login screen below it.
 */
class RegisterDoneRunnable implements Runnable {
	final RegisterResponseCallback callback;

	RegisterDoneRunnable(RegisterResponseCallback callback) {
		this.callback = callback;
	}

	@Override
	public void run() {
		FragmentUtils.popBackStack(callback.fragment.getActivity());
	}
}
