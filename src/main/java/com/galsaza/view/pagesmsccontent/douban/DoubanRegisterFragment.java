/*
 * Registration screen built like the login screen: the view is inflated once and cached, and each
 * onCreateView reruns onContentReady, onStartLoad and onLoaded in order. onCreate creates the
 * UserRegistrar. The back and confirm buttons get listener objects that read the package-private
 * edit fields, handler, registerApi and registerListener.
 */
package com.galsaza.view.pagesmsccontent.douban;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.douban.api.RegisterCallback;
import com.galsaza.douban.api.UserRegistrar;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

public class DoubanRegisterFragment extends ListBaseFragment {
	private View rootView = null;
	
	private Button backButton = null;

	private TextView titleView = null;

	EditText nameEdit = null;
	EditText pwdEdit = null;

	private Button confirmButton = null;

	Handler handler = new Handler();
	UserRegistrar registerApi = null;

	/**
	 * One callback instance is created with the fragment and reused for every registration
	 * attempt.
	 */
	final RegisterCallback registerListener = new RegisterResponseCallback(this);

	@Override
	public void onContentReady() {

		backButton = (Button) rootView.findViewById(R.id.vback);
		titleView = (TextView) rootView.findViewById(R.id.vtitle);
		confirmButton = (Button) rootView
				.findViewById(R.id.vpandora_regist_confirm);

		nameEdit = (EditText) rootView
				.findViewById(R.id.vdouban_register_edit_name);
		pwdEdit = (EditText) rootView
				.findViewById(R.id.vdouban_register_edit_pwd);

		// With the hypothetical strings "Register" and "Douban", the title reads "REGISTER DOUBAN
		// FM".
		titleView.setText(getString(R.string.douban_register_title)
				.toUpperCase() + " " + getString(R.string.title_douban).toUpperCase() + " FM");

	}

	@Override
	public void onStartLoad() {

		// New listener instances are created on each onCreateView and replace the earlier ones on
		// the cached buttons.
		backButton.setOnClickListener(new RegisterBackClickListener(this));

		confirmButton.setOnClickListener(new RegisterConfirmClickListener(this));
	}

	@Override
	public void onLoaded() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		registerApi = new UserRegistrar();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_douban_register, null);
		}else {
			// Reuse the cached view; detach it from any previous parent first.
    		ViewGroup p = (ViewGroup)rootView.getParent(); 
    		if (p != null) { 
    			p.removeView(rootView);
    		}
    	}
		
		// onStartLoad depends on the buttons found in onContentReady, so this order must hold.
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
