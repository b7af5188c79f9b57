/*
 * The link-failed step screen. onCreateView inflates or reuses the layout, then refreshWifiInfo
 * shows the phone's current Wi-Fi name (hidden when there is none) and labels the buttons.
 * applyTextColors then colors two labels white, and bindNavButtons wires prev and next. Prev,
 * labeled retry with a refresh icon, returns to LINK_STEP1; next goes to LINK_DEVICES_SETTING.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.utils.WifiUtils;

/**
 * 链接失败Fragment
 */
public class LinkFailedFragment extends LinkBaseFragment {
    private View rootView = null;
    private TextView ssidView = null;
    private String ssid = "";
    private TextView failedView = null;
    private TextView alternativeLabelView = null;

    @Override
    public void onBack() {
        // Retry restarts the whole link flow from its first step.
        super.onBack();
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) this.getActivity();
        activity.switchStep(LinkStep.LINK_STEP1);
    }

    @Override
    public void onNext() {
        super.onNext();
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) this.getActivity();
        activity.switchStep(LinkStep.LINK_DEVICES_SETTING);
    }

    public void refreshWifiInfo() {
        // ssid is reset first, so missing connection info leaves it null and hides the name view
        // instead of showing a stale one.
        this.ssid = null;
        WifiInfo wifiInfo = WifiUtils.getConnectionInfo();
        if (wifiInfo != null) {
            this.ssid = wifiInfo.getSSID();
        }
        if (this.ssid != null) {
            WAApplication application = WAApplication.instance;
            // WifiInfo.getSSID wraps a UTF-8 name in double quotes, which is why the name passes
            // through stripQuotes before display.
            String wifiName = WAApplication.stripQuotes(this.ssid);
            this.ssidView = (TextView) rootView.findViewById(R.id.txt_dev_wifiname);
            this.ssidView.setText(String.format("%s", wifiName));
            this.ssidView.setVisibility(View.VISIBLE);
        } else {
            this.ssidView = (TextView) rootView.findViewById(R.id.txt_dev_wifiname);
            this.ssidView.setVisibility(View.INVISIBLE);
        }
        this.setPrevText(rootView, this.getString(R.string.easy_link_retry));
        this.setNextText(rootView, this.getString(R.string.easy_link_next));
        this.setNextVisible(rootView, true);
        // These two views are looked up here because applyTextColors uses them next; calling
        // applyTextColors before refreshWifiInfo would dereference null.
        this.failedView = (TextView) rootView.findViewById(R.id.txt_dev_add_failed);
        this.alternativeLabelView = (TextView) rootView.findViewById(R.id.txt_alternative_label);
        Button retryButton = (Button) rootView.findViewById(R.id.veasy_link_prev);
        Drawable icon = getResources().getDrawable(R.drawable.icon_easy_link_refresh);
        // setCompoundDrawables draws nothing without bounds, so the icon is sized to its minimum
        // width and height before it is placed left of the retry text.
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        retryButton.setCompoundDrawables(icon, null, null, null);
    }

    public void bindListeners() {
    }

    public void applyTextColors() {
        this.failedView.setTextColor(Color.WHITE);
        this.alternativeLabelView.setTextColor(Color.WHITE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_failed, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        this.refreshWifiInfo();
        this.bindListeners();
        this.applyTextColors();
        this.bindNavButtons(rootView);
        return rootView;
    }
}
