/*
 * Shows the EasyLink sending step, where a progress wheel fills while the receiver sends the Wi-Fi
 * settings for the SSID held by LinkDeviceAddActivity. The receiver is created in onCreate and
 * started in onActivityCreated with an EasylinkSearchExecutor and a LinkingListener. It is stopped
 * when the user goes back and destroyed in onDestroy. LinkingListener posts progress through this
 * fragment's handler and, on timeout, calls retryLink to send the activity to the retry step.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.androidwiimusdk.library.smartlinkver2.EasylinkBroadcastReceiver;
import com.nie.showbox.R;
import com.views.view.progress.ProgressWheel;

/**
 * In this step the network settings are sent to the device through
 * EasyLink while the progress is shown.
 * 
 */
public class LinkConfigFragment extends LinkBaseFragment {
	
	private View rootView = null;
	
	private TextView configNetText = null;
	
	private TextView waitText = null;
	
	ProgressWheel progressWheel	= null;
	
	/**
	 * Bound to the thread that constructs the fragment; LinkingListener posts ProgressUpdateTask
	 * through it so the wheel is changed on that thread.
	 */
	Handler handler	= new Handler();
	
	EasylinkBroadcastReceiver easylinkReceiver	= new EasylinkBroadcastReceiver();


	@Override
	public void onBack() {
		super.onBack();
		// Stops the ongoing send before returning to the password step, so sending does not
		// continue behind another page.
		if (easylinkReceiver != null) {
			easylinkReceiver.onStopEasylink();
		}
		LinkDeviceAddActivity addActivity = (LinkDeviceAddActivity) getActivity();
		addActivity.switchStep(LinkStep.LINK_STEP1);
	}
	
	@Override
	public void onNext() {
		super.onNext();
	}
	
	public void initViews() {
		configNetText = (TextView) rootView.findViewById(R.id.txt_config_net);
		waitText = (TextView) rootView.findViewById(R.id.txt_wait);
		progressWheel = (ProgressWheel) rootView.findViewById(R.id.dev_search_progressbar);
		setPrevText(rootView, getString(R.string.easy_link_back));
		setNextText(rootView, getString(R.string.easy_link_next));
		// The next button stays hidden; this step moves on only through LinkingListener's
		// completion or timeout callbacks.
		setNextVisible(rootView, false);
		// Sets the wheel's standard maximum, against which ProgressUpdateTask's
		// setProgressStardard values are measured.
		progressWheel.setMaxProgressStandard(120000);
	}
	
	public void initListeners() {
		
	}
	
	public void applyColors() {
		configNetText.setTextColor(Color.WHITE);
		waitText.setTextColor(Color.WHITE);
		progressWheel.setTextColor(Color.GRAY);
		progressWheel.setBarColor(Color.RED);			
		progressWheel.setRimColor(Color.WHITE);
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Started here rather than in onCreate because startEasylink casts the activity to
		// LinkDeviceAddActivity to read the SSID.
		startEasylink();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		easylinkReceiver.onCreate(getActivity().getApplication());
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is kept across view recreation; a reused view is first detached from
		// its old parent, since an Android view can have only one parent.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_config, null);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		
		initViews();
		initListeners();
		applyColors();
		bindNavButtons(rootView);
		return rootView;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		if (easylinkReceiver != null) {
			easylinkReceiver.onDestroy(getActivity().getApplication());
		}
	}

	private void startEasylink() {
		String ssid = ((LinkDeviceAddActivity) getActivity()).getSsid();
		// The executor is installed before the start call, so the receiver has it from the
		// beginning of linking.
		easylinkReceiver.setEasylinkSearchExecutor(new EasylinkSearchExecutor(this));
		easylinkReceiver.onStartEasylink(getActivity(), ssid, Integer.MAX_VALUE - 1, new LinkingListener(this));
	}
	
	/**
	 * Called from LinkingListener.onTimeout to switch the activity to the LINK_RETRY step.
	 */
	final void retryLink() {
		((LinkDeviceAddActivity) getActivity()).switchStep(LinkStep.LINK_RETRY);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
}
