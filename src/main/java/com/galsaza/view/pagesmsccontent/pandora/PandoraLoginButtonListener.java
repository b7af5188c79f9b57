package com.galsaza.view.pagesmsccontent.pandora;

import android.view.View;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;

/**
 * Login button: the speaker signs in with the name, password and proxy (host:port, or empty when
 * no proxy host is given).
 */
class PandoraLoginButtonListener implements View.OnClickListener {

	final PandoraLoginFragment fragment;

	PandoraLoginButtonListener(PandoraLoginFragment parent) {
		fragment = parent;
	}

	@Override
	public void onClick(View v) {
		String name = fragment.nameInput.getText().toString().trim();
		String password = fragment.passwordInput.getText().toString();
		String host = fragment.agentInput.getText().toString().trim();
		String proxy = host.length() > 0 ? host + ":" + fragment.portInput.getText().toString().trim() : "";

		WAApplication.instance.showMessageOnUiThread(fragment.getActivity(), true, fragment.getString(R.string.pleasewait));
		fragment.session.backupAccount(name, password, proxy, fragment.loginListener);
	}
}
