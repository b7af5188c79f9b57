/*
 * A screen built on ListBaseFragment from its own layout. onContentReady finds the title, hint and
 * two buttons and fills in the texts. onStartLoad then wires the buttons it found, so it must run
 * after onContentReady.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

/**
 * Shown when the login screen is left without a Pandora account: says so and offers the login.
 */
public class PandoraLoggedOutFragment extends ListBaseFragment {
	TextView titleText;
	TextView hintText;
	Button backButton;
	Button loginButton;

	@Override
	protected int getContentLayoutId() {
		return R.layout.frag_pandora_logged_out;
	}

	@Override
	public void onContentReady() {
		titleText = (TextView) contentView.findViewById(R.id.vtitle);
		hintText = (TextView) contentView.findViewById(R.id.vhint);
		backButton = (Button) contentView.findViewById(R.id.vback);
		loginButton = (Button) contentView.findViewById(R.id.vpandora_login);

		// The title is shown in capitals, upper-cased by the default locale's rules.
		titleText.setText(getString(R.string.title_pandora).toUpperCase());
		hintText.setText(getString(R.string.pandora_logged_out));
	}

	@Override
	public void onStartLoad() {
		// The back button gets the base fragment's back behaviour, and the login button opens the
		// login screen in this screen's place.
		setBackClickListener(backButton);
		loginButton.setOnClickListener(new PandoraShowLoginListener(this));
	}
}
