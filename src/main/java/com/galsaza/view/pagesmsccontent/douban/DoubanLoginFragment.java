/*
 * Login screen whose view is inflated once and cached, then wired to small listener classes in the
 * same package. onCreate builds the login service. onCreateView runs onContentReady, onStartLoad
 * and onLoaded in that order, so views are found and prefilled before any listener is attached.
 * The listeners and the callback reach back into package-private fields: the edit boxes, loginApi,
 * loginCallback and the shared handler, on which the timeout and the result screen are queued.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.douban.api.DoubanCredentials;
import com.galsaza.douban.api.DoubanLoginService;
import com.galsaza.service.MediaInfoCallback;
import com.galsaza.view.pagesmsccontent.FragmentUtils;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

public class DoubanLoginFragment extends ListBaseFragment {
	/**
	 * Kept across onCreateView calls, so returning through the back stack reuses the same view
	 * tree instead of inflating again.
	 */
	private View rootView = null;
	private Button backButton = null;
	private Button confirmButton = null; 
	private TextView titleView = null;
	
	EditText nameEdit = null;
	EditText pwdEdit = null;
	
	private TextView registerView = null;

	DoubanLoginService loginApi = null;

	/**
	 * Shared queue: LoginClickListener posts the timeout here, and LoginCallback clears it before
	 * posting the result screen.
	 */
	Handler handler = new Handler();
	MediaInfoCallback loginCallback = new LoginCallback(this);
	private String[] savedCredentials;
	
	/**
	 * With back stack entries it pops one; with none it falls back to goBack() from the base
	 * class; it does nothing while detached from an activity.
	 */
	final void popOrGoBack() {
		FragmentActivity activity = getActivity();
		if (activity != null) {
			if (activity.getSupportFragmentManager().getBackStackEntryCount() > 0) {
				FragmentUtils.popBackStack(getActivity());
			} else {
				goBack();
			}

		}
	}

	@Override
	public void onContentReady() {
		backButton = (Button) rootView.findViewById(R.id.vback);
		confirmButton = (Button) rootView.findViewById(R.id.vdouban_login_confirm);
		nameEdit = (EditText) rootView.findViewById(R.id.vdouban_login_edit_name);
		pwdEdit = (EditText) rootView.findViewById(R.id.vdouban_login_edit_pwd);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		registerView = (TextView) rootView.findViewById(R.id.vdouban_login_register);
		
		// If title_douban were "Douban" and douban_login_confirm "Login", this would yield "DOUBAN
		// FM LOGIN".
		titleView.setText(getString(R.string.title_douban).toUpperCase() + " FM " + getString(R.string.douban_login_confirm).toUpperCase());
		registerView.setText(Html.fromHtml(registerView.getText().toString()));
		
		// Runs on every onCreateView, so saved values overwrite whatever was typed before; index 0
		// is the name and index 1 the password, each set only when non-null.
		savedCredentials = DoubanCredentials.load();
		if (savedCredentials[0] != null)
			nameEdit.setText(savedCredentials[0]);
		
		if (savedCredentials[1] != null)
			pwdEdit.setText(savedCredentials[1]);
	}

	@Override
	public void onStartLoad() {
		backButton.setOnClickListener(new BackClickListener(this));
		registerView.setOnClickListener(new RegisterClickListener(this));
		
		confirmButton.setOnClickListener(new LoginClickListener(this));
	}

	@Override
	public void onLoaded() {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		loginApi = new DoubanLoginService();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_douban_login, null);
		}else {
			// Reuse the cached view; detach it from any previous parent first.
    		ViewGroup p = (ViewGroup)rootView.getParent(); 
    		// Android rejects adding a view that still has a parent, hence the removal.
    		if (p != null) { 
    			p.removeView(rootView);
    		}
    	}
		
		onContentReady();
		onStartLoad();
		onLoaded();
		return rootView;
	}

	@Override
	public void onPause() {

		super.onPause();
	}

	@Override
	public void onResume() {

		super.onResume();
	}

	
}
