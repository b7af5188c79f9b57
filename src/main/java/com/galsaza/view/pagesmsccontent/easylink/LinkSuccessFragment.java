/*
 * Shows the success page after linking and decides where the next button leads. initViews and
 * onNext apply the same test to the linked device: a blank name, or one equal to its SSID name,
 * means the device still needs a name. In that case the button reads "next" and opens
 * AliasSettingActivity; otherwise it reads "finish" and the activity is handed to
 * ActivityStack.remove. The hint line names the device and the SSID the phone's Wi-Fi reports.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.WifiDeviceItem;
import com.galsaza.utils.WifiUtils;
import com.galsaza.view.pagesdevcenter.AliasSettingActivity;

/**
 * This fragment is to be displayed when wifi-linking operation successes.
 * 
 */
public class LinkSuccessFragment extends LinkBaseFragment {
	View rootView;
	TextView hintText;
	
	private TextView successText 		= null;
	private TextView successHintText	= null;

	@Override
	public void onNext() {
		super.onNext();
		LinkDeviceAddActivity addActivity = (LinkDeviceAddActivity) getActivity();
		DeviceItem item = addActivity.getLinkDevice();
		// With no linked device, the button does nothing and the page stays.
		if (item != null) {
			String deviceName = item.deviceName.trim();
			// Example: deviceName "Speaker_A1" with ssidName "Speaker_A1", or a name of only
			// spaces, counts as unnamed and leads to alias setting, while "Kitchen" leads to the
			// else branch.
			if (deviceName.length() == 0 || item.deviceName.equals(item.ssidName)) {
				// The alias page gets the device through its static field, which is set before
				// that activity is started.
				AliasSettingActivity.currentDevice = new WifiDeviceItem("upnp", item);
				getActivity().finish();
				Intent intent = new Intent(getActivity(), AliasSettingActivity.class);
				startActivity(intent);
				getActivity().overridePendingTransition(R.anim.push_right_in, 0);
			} else {
				ActivityStack.getInstance().remove(getActivity());
			}
		}
	}

	public void initViews() {
		hintText = (TextView) rootView.findViewById(R.id.txt_dev_hint);
		successText		= (TextView) rootView.findViewById(R.id.txt_dev_add_success);
		successHintText	= (TextView) rootView.findViewById(R.id.txt_dev_hint);
		setNextText(rootView, getString(R.string.easy_link_next));
		setPrevVisible(rootView, false);
		LinkDeviceAddActivity addActivity = (LinkDeviceAddActivity) getActivity();
		DeviceItem item = addActivity.getLinkDevice();
		// The same test as onNext, inverted, so the button label matches where the button leads.
		if (item.deviceName.trim().length() != 0 && !item.deviceName.equals(item.ssidName)) {
			setNextText(rootView, getString(R.string.easy_link_finish));
		} else {
			setNextText(rootView, getString(R.string.easy_link_next));
		}
		WifiInfo connectionInfo = WifiUtils.getConnectionInfo();
		// Without Wi-Fi connection info, the hint keeps the text from the layout.
		if (connectionInfo != null) {
			String tmpName = item.deviceName.trim();
			// A blank device name falls back to the SSID name, so "" is shown as the item's
			// ssidName.
			if (tmpName.length() == 0) {
				tmpName = item.ssidName;
			}
			// WifiInfo.getSSID wraps a UTF-8 network name in double quotes, so stripQuotes is
			// applied before the name is shown.
			hintText.setText(tmpName + " " + getString(R.string.de_connect_routery) + "  " + WAApplication.stripQuotes(connectionInfo.getSSID()));
		}
	}

	public void initListeners() {
		
	}
	
	public void applyTextColors() {
		successText.setTextColor(Color.WHITE);
		successHintText.setTextColor(Color.WHITE);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.frag_link_success, null);
		} else {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		}
		
		initViews();
		initListeners();
		applyTextColors();
		bindNavButtons(rootView);
		return rootView;
	}
}
