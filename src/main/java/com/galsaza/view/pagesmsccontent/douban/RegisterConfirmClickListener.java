/*
 * Checks the register form and, when both fields hold text, starts registration with a wait
 * message showing. The result comes back through the fragment's registerListener.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

/**
 * Register button: both fields must be filled, then the speaker registers the account.
 */
class RegisterConfirmClickListener implements View.OnClickListener {
	final DoubanRegisterFragment fragment;

	RegisterConfirmClickListener(DoubanRegisterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		String userName = fragment.nameEdit.getText().toString();
		String pswd = fragment.pwdEdit.getText().toString();

		// The name is checked before the password, so only one message shows at a time. Text is
		// not trimmed, so a name made only of spaces passes.
		if (userName.length() <= 0) {
			WAApplication.instance.showMessage(fragment.getActivity(), true, "请输入用户名");
			return;
		}

		if (pswd.length() <= 0) {
			WAApplication.instance.showMessage(fragment.getActivity(), true, "请输入密码");
			return;
		}
		// Shown before the request; RegisterResponseCallback hides it whether registration
		// succeeds or fails.
		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), true,
				fragment.getActivity().getString(R.string.pleasewait));

		fragment.registerApi.registerUser(userName, pswd, fragment.registerListener);
	}
}
