/*
 * The step that asks the user to join the device's own Wi-Fi network. Each onResume checks
 * WifiUtils.isDeviceApConnected. When connected, it shows next, hides the settings button, and
 * records a fresh currentDevice from the local IP and current SSID; that SSID also goes into
 * LinkDeviceAddActivity.routerSsid. Otherwise only the settings button is offered. Next starts
 * WifiConnectWatcherThread, and back goes to LINK_FAILED.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.NetworkUtils;
import com.galsaza.utils.WifiUtils;

/**
 * 设备WiFi设置Fragment
 */
public class WifiSettingFragment extends LinkBaseFragment {
    private View rootView = null;
    private Button settingButton = null;

    @Override
    public void onBack() {
        super.onBack();
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) this.getActivity();
        activity.switchStep(LinkStep.LINK_FAILED);
    }

    @Override
    public void onNext() {
        super.onNext();
        // Next is visible only after onResume has seen the device network, so routerSsid is
        // already set when the watcher compares against it.
        WAApplication.instance.showMessageOnUiThread(this.getActivity(), true, this.getString(R.string.wifi_switch_to_end));
        WifiConnectWatcherThread thread = new WifiConnectWatcherThread(this);
        thread.start();
    }

    public void initViews() {
        // onResume reads settingButton, so it has to be found here; onCreateView runs before
        // onResume.
        this.settingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);
        this.setPrevText(rootView, this.getString(R.string.easy_link_prev));
        this.setNextVisible(rootView, false);
    }

    /**
     * 绑定监听器
     */
    public void bindClickListeners() {
        settingButton.setOnClickListener(new WifiSettingClickListener(this));
    }

    public void loadExtras() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_dev_wifi_setting, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        this.initViews();
        this.bindClickListeners();
        this.loadExtras();
        this.bindNavButtons(rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // This is re-checked on every resume, so returning from the system Wi-Fi settings updates
        // the buttons.
        if (WifiUtils.isDeviceApConnected()) {
            this.setNextVisible(rootView, true);
            this.setNextText(rootView, this.getString(R.string.easy_link_next));
            this.settingButton.setVisibility(View.INVISIBLE);
            // Each connected resume replaces currentDevice with a new item; the watcher thread
            // later swaps in the registry's entry.
            WAApplication.instance.currentDevice = new DeviceItem();
            String ipAddress = NetworkUtils.getLocalIp(this.getActivity());
            WAApplication.instance.currentDevice.ipAddress = ipAddress;
            WifiInfo wifiInfo = WifiUtils.getConnectionInfo();
            // Relies on getConnectionInfo being non-null whenever isDeviceApConnected returned
            // true.
            String ssid = WAApplication.stripQuotes(wifiInfo.getSSID());
            WAApplication.instance.currentDevice.ssidName = ssid;
            // deviceName is set equal to ssidName, the same pair that RetryTask treats as a device
            // without its own alias.
            WAApplication.instance.currentDevice.deviceName = ssid;
            // WifiConnectWatcherThread matches each registry device's quote-stripped ssidName
            // against this value.
            LinkDeviceAddActivity.routerSsid = ssid;
        } else {
            this.setNextVisible(rootView, false);
            this.settingButton.setVisibility(View.VISIBLE);
        }
    }
}
