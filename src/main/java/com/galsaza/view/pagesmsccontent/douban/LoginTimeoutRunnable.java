/*
 * Hides the waiting prompt when the login timeout fires; it is dropped unrun once LoginCallback
 * clears the handler's queue.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.galsaza.app.WAApplication;

class LoginTimeoutRunnable implements Runnable {
	final LoginClickListener click;
	LoginTimeoutRunnable(LoginClickListener click) {
		this.click = click;
	}
	@Override
	public void run() {
		WAApplication.instance
				.showMessageOnUiThread(
						click.fragment.getActivity(), false,
						null);	
	
	}
}
