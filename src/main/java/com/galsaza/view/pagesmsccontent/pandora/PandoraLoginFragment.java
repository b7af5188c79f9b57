/*
 * Shows the Pandora sign-in form. Each onCreateView reuses or inflates the layout, then runs
 * onContentReady, which finds the views and fills name, password, proxy host and port. It then
 * runs onStartLoad, which wires the back, login and open listeners. The values come from
 * PandoraAccount when an account is signed in, otherwise from the saved credentials.
 */
package com.galsaza.view.pagesmsccontent.pandora;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nie.showbox.R;
import com.pulltorefresh.library.view.PTRScrollView;
import com.galsaza.pandora.PandoraAccount;
import com.galsaza.pandora.PandoraCallback;
import com.galsaza.pandora.PandoraManager;
import com.galsaza.view.pagesmsccontent.ListBaseFragment;

public class PandoraLoginFragment extends ListBaseFragment {

	View rootView5;
	PTRScrollView scroller;
	EditText nameInput;
	EditText passwordInput;
	TextView openLink;
	EditText agentInput;
	EditText portInput;
	LinearLayout agentLayout;
	Button loginButton;
	TextView titleText;
	Button backButton;
	PandoraManager session;
	
	/**
	 * Arrow drawables for openLink; onContentReady always starts it on the right-pointing one.
	 */
	final int downIconRes = R.drawable.icon_pandora_down;
	final int rightIconRes = R.drawable.icon_pandora_right;
	
	Handler handler11 = new Handler();
	PandoraCallback loginListener = new PandoraLoginCallback(this);
	
	
	/**
	 * setCompoundDrawables draws a drawable by its bounds, so they are set to its minimum size
	 * first; without them the icon would have no size.
	 */
	void setArrowIcon(int resId) {
		Drawable arrowDrawable = getResources().getDrawable(resId);
		arrowDrawable.setBounds(0, 0, arrowDrawable.getMinimumWidth(), arrowDrawable.getMinimumHeight());
		openLink.setCompoundDrawables(arrowDrawable, null, null, null);
	}
	
	@Override
	public void onContentReady() {
		scroller = (PTRScrollView) rootView5.findViewById(R.id.vscroller);
		nameInput = (EditText) rootView5.findViewById(R.id.vpandora_name);
		passwordInput = (EditText) rootView5.findViewById(R.id.vpandora_pwd);
		openLink = (TextView) rootView5.findViewById(R.id.vpandora_open);
		agentInput = (EditText) rootView5.findViewById(R.id.vpandora_agent);
		portInput = (EditText) rootView5.findViewById(R.id.vpandora_port);
		agentLayout = (LinearLayout) rootView5.findViewById(R.id.vpandora_agent_hide);
		loginButton = (Button) rootView5.findViewById(R.id.vpandora_login);
		titleText = (TextView) rootView5.findViewById(R.id.vtitle);
		backButton = (Button) rootView5.findViewById(R.id.vback);
		
		titleText.setText(getString(R.string.title_pandora).toUpperCase());
		// The number input type gives the port field a numeric keyboard.
		portInput.setInputType(InputType.TYPE_CLASS_NUMBER);
		scroller.setMode(com.pulltorefresh.library.view.Mode.BOTH);
		scroller.setJustScrolling(true);
		// Lets short form content stretch to the scroller's full height.
		scroller.getRefreshableView().setFillViewport(true);
		setArrowIcon(rightIconRes);
		
		if (PandoraAccount.isLoggedIn()) {
			passwordInput.setText(PandoraAccount.password);
			nameInput.setText(PandoraAccount.username);
			
			// Indices 0 and 1 are read directly, so getProxyParts must give at least two entries.
			String[] parts = PandoraAccount.getProxyParts();
			agentInput.setText(parts[0]);
			portInput.setText(parts[1]);
		} else {
			// Starts empty, so the proxy fields are left alone when fewer than two saved values
			// exist.
			String[] hostParts = new String[0];
			
			// saved holds name, password and proxy at indices 0, 1 and 2. An empty proxy is dropped
			// by split, so index 2 is read only when present.
			String[] saved = PandoraAccount.loadSaved();
			// For example, saved [name, pwd] fills both fields and splits an empty proxy, while
			// saved [name] alone fills nothing.
			if (saved.length >= 2) {
				passwordInput.setText(saved[1]);
				nameInput.setText(saved[0]);
				hostParts = PandoraAccount.splitHostPort(saved.length > 2 ? saved[2] : "");
			}
			// Skips the proxy fields when splitHostPort gives null or fewer than two parts.
			if (hostParts != null && hostParts.length >= 2) {
				agentInput.setText(hostParts[0]);
				portInput.setText(hostParts[1]);
			}
		}
	}
	
	@Override
	public void onStartLoad() {
		backButton.setOnClickListener(new PandoraLoginClickListener(this));
		loginButton.setOnClickListener(new PandoraLoginButtonListener(this));
		openLink.setOnClickListener(new PandoraOpenClickListener(this));
	}
	
	@Override
	public void onLoaded() {
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		session = new PandoraManager();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup root, Bundle savedInstanceState) {
		// A kept root view is detached from its old parent before it is returned, since a view can
		// have only one parent. onContentReady then refills the fields, replacing any edits.
		if (rootView5 == null) {
			rootView5 = inflater.inflate(R.layout.frag_pandora_login, null);
		} else {
			if (rootView5.getParent() != null) {
				((ViewGroup) rootView5.getParent()).removeView(rootView5);
			}
		}
		onContentReady();
		onStartLoad();
		onLoaded();
		return rootView5;
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
}
