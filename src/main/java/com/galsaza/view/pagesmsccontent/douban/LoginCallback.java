/*
 * Handles the login service's answer for DoubanLoginFragment. It hides the waiting prompt and
 * turns the server status into a message. On a signed-in result it saves the credentials, cancels
 * the pending timeout and queues the switch to the result screen. Failures show a fixed error
 * message.
 */
package com.galsaza.view.pagesmsccontent.douban;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.douban.api.DoubanCredentials;
import com.galsaza.service.MediaInfoCallback;

class LoginCallback implements MediaInfoCallback {
	final DoubanLoginFragment fragment;
	LoginCallback(DoubanLoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onSuccess(org.teleal.cling.support.c.a.b.d.b result) {
		String msg = null;
		int strRes = 0;
		WAApplication.instance
		.showMessageOnUiThread(
				fragment.getActivity(), false,
				null);	
		// The status is trimmed first, so " 3 " maps to douban_login_3; any other value, such as
		// "0", leaves strRes at 0 and no message is shown.
		msg = result.status.trim();
		// Map the status code returned by the server to a message.
		if (msg.equals("1")) {
			strRes = R.string.douban_login_1;
		} else if (msg.equals("2")) {
			strRes = R.string.douban_login_2;
		} else if (msg.equals("3")) {
			strRes = R.string.douban_login_3;
		} else if (msg.equals("4")) {
			strRes = R.string.douban_login_4;
		} else if (msg.equals("5")) {
			strRes = R.string.douban_login_5;
		} else if (msg.equals("6")) {
			strRes = R.string.douban_login_6;
		}

		if (strRes != 0) {
			WAApplication.instance
					.showMessage(
							fragment.getActivity(),
							true, fragment.getString(strRes));
		}

		// Credentials are stored and the result screen opened only when result.isSignedIn() holds;
		// otherwise the timeout stays pending.
		if (result.isSignedIn()) {
			DoubanCredentials.save(result.account, result.password);
			if (fragment.handler != null)
				fragment.handler.removeCallbacksAndMessages(null);
			fragment.handler.post(new ShowLoginResultRunnable(this, result, msg));
		}
	}
	
	

	@Override
	public void onFailure(Throwable error) {
		
		WAApplication.instance
		.showMessageOnUiThread(
				fragment.getActivity(), false,
				null);	
		// Removing all queued callbacks also cancels the LoginTimeoutRunnable posted by the click.
		if (fragment.handler != null)
			fragment.handler.removeCallbacksAndMessages(null);
		
		// Every failure reuses the message of status "2".
		WAApplication.instance
		.showMessage(
				fragment.getActivity(),
				true, fragment.getString(R.string.douban_login_2));
	}
	
	
	
	
}
