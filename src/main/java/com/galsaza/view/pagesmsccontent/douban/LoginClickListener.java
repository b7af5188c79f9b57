/*
 * Validates the typed name and password, shows a waiting prompt, arms a sixty-second timeout on
 * the fragment's handler, then hands the request to the login service with the shared callback.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

class LoginClickListener implements View.OnClickListener {
	final DoubanLoginFragment fragment;
	LoginClickListener(DoubanLoginFragment fragment) {
		this.fragment = fragment;
	}
	@Override
	public void onClick(View v) {
		String userName = fragment.nameEdit.getText().toString();
		String pswd = fragment.pwdEdit.getText().toString();

		// Empty fields stop here, before any prompt or timeout; a name of only spaces has a length
		// above zero and passes.
		if (userName.length() <= 0) {
			WAApplication.instance.showMessage(
					fragment.getActivity(),
					true, "请输入用户名");
			return;
		}

		if (pswd.length() <= 0) {
			WAApplication.instance.showMessage(
					fragment.getActivity(),
					true, "请输入密码");
			return;
		}
		WAApplication.instance
				.showMessageOnUiThread(
						fragment.getActivity(), true,
						fragment.getActivity().getString(
								R.string.pleasewait));

		// Hides the waiting prompt if no response arrives within a minute.
		fragment.handler.postDelayed(new LoginTimeoutRunnable(this), 60000);

		fragment.loginApi.login(
				userName,
				pswd,
				1, 10, fragment.loginCallback);
	}
}
