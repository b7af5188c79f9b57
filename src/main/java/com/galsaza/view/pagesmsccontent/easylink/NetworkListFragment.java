/*
 * Lists the access points a device reports and sends the chosen one's settings to that device.
 * onResume clears pending handler work and requests the device status through
 * DeviceApi.getStatusEx with a DevicePropertyCallback. A tap on a row reaches connectDevice
 * through ItemClickListener; for a secured network, a RepeatPasswordDialog asks for the password
 * and its PasswordInputCallback calls sendConfig. sendConfig sends the settings to the current
 * device's IP address and, 2000 ms later, runs WifiSwitchTask to check the phone's own connection.
 * Passwords are remembered per SSID in PreferencesStore.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.nie.showbox.R;
import com.galsaza.adapter.ApListAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.device.ApScanItem;
import com.galsaza.device.DeviceItem;
import com.galsaza.storage.PreferencesStore;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.ConnectListener;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.utils.WifiConnector;
import com.galsaza.view.popup.RepeatPasswordDialog;

/**
 * This class is employed to display network SSID list.
 *
 */
public class NetworkListFragment extends LinkBaseFragment {
	private View rootView = null;

	PreferencesStore 	configManager;
	
	Handler handler	= new Handler();
	
	WifiConnector 		wifiHelper;
	
	ListView			apListView;
	
	ApListAdapter		adapter;
	
	/**
	 * Handed to wifiHelper by WifiSwitchTask before it asks for a reconnect.
	 */
	ConnectListener 	connectListener	= new AliasCheckListener(this);
	
	ConnectListener 	sendListener	= new LinkResultListener(this);
	
	/**
	 * Removed from the handler both in onResume and in WifiSwitchTask.
	 */
	Runnable				timeoutTask		= new DismissDialogRunnable(this);

	/**
	 * @param item AP Info object
	 * @param sourceActivity Refers to entering activity
	 */
	void connectDevice(ApScanItem item, Activity sourceActivity) {
		// Any encryption value other than "NONE" counts as secured; open networks skip the dialog
		// and send an empty password.
		boolean isProtectedMode = !item.encryption.equals("NONE");
		
		DeviceItem device	= WAApplication.instance.currentDevice;
		
		String alias = "开始设置网络" + device.deviceName;
		if (!isProtectedMode) {
			sendConfig(item, "");
			return;
		}
		
		// The SSID, decoded from its hex form, is both the key for saved passwords and the name shown in
		// the dialog title.
		String apSsid = ByteUtils.hexToString(item.ssid);
		// A password saved earlier for this SSID fills the dialog in advance; with none saved, the
		// field starts empty.
		String textPwd = configManager.getValue(apSsid);

		if (textPwd == null) {
			textPwd = "";
		}
		
		RepeatPasswordDialog dialog = new RepeatPasswordDialog(
				getActivity(), textPwd, device.deviceName);
		dialog.setTitle(getString(R.string.connectap) + ":\n\n" 
					+ getString(R.string.wifi_link_appwd_inputer) + apSsid 
					+ getString(R.string.wifi_link_appwd_inputer_end));
		dialog.setCallback(new PasswordInputCallback(this, dialog, sourceActivity, apSsid, item));
		dialog.show();
	}

	void sendConfig(ApScanItem ap, String password) {
		WAApplication.instance.showMessageOnUiThread(getActivity(), true, getString(R.string.ap_config_going));
		// This is the command-package WifiConnector, not the utils class held in wifiHelper; the
		// settings go to the current device's ipAddress.
		com.galsaza.command.WifiConnector.connectApEx(WAApplication.instance.currentDevice.ipAddress, ap, password, null);
		// WifiSwitchTask runs on this fragment's handler 2000 ms after the send above has been
		// issued.
		handler.postDelayed(new WifiSwitchTask(this, ap), 2000L);
	}
	
	final void scheduleCheck() {
		handler.post(new LinkSuccessRunnable(this));
	}
	
	final void popToLinkActivity() {
		ActivityStack.getInstance().returnToActivity(LinkDeviceAddActivity.class);
	}
	
	@Override
	public void onBack() {
		super.onBack();
		LinkDeviceAddActivity addActivity = (LinkDeviceAddActivity) getActivity();
		addActivity.switchStep(LinkStep.LINK_DEVICES_SETTING);
	}

	@Override
	public void onNext() {
		super.onNext();
		// Next does not switch steps directly; it starts a RetryTimer for this fragment with 3 as
		// its argument.
		new RetryTimer(this, 3).start();
	}
	
	public void initViews() {
		apListView = (ListView) rootView.findViewById(R.id.vlist);
		setPrevText(rootView, getString(R.string.easy_link_prev));
		setNextText(rootView, getString(R.string.easy_link_next));
	}
	
	public void initListeners() {
		apListView.setOnItemClickListener(new ItemClickListener(this));
	}
	
	public void initManagers() {
		configManager = new PreferencesStore(getActivity());
		
		wifiHelper = new WifiConnector(getActivity());
		
		VolumeUtils.useMediaVolume(getActivity());
	}
	
	final void loadDeviceList() {
		WAApplication.instance.showMessageOnUiThread(getActivity(), 
				true, getString(R.string.pleasewait));
		
		DeviceApi.getStatusEx(WAApplication.instance.currentDevice, 
				new DevicePropertyCallback(this));
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is inflated once and reused, and a reused view is detached from its old parent
		// before it is returned.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_connect_network, null);
		} else if (rootView.getParent() != null) {
			((ViewGroup) rootView.getParent()).removeView(rootView);
		}
		initViews();
		initListeners();
		// Runs on every onCreateView, so configManager and wifiHelper are rebuilt each time the
		// view is created.
		initManagers();
		bindNavButtons(rootView);
		return rootView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Drops all queued handler work from an earlier visit, such as a pending WifiSwitchTask,
		// before the list is reloaded.
		handler.removeCallbacksAndMessages(null);
		handler.removeCallbacks(timeoutTask);
		loadDeviceList();
	}
}
