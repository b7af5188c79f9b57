/*
 * First wizard step, where the user enters the password for the Wi-Fi network the phone is on.
 * initViews reads the current SSID, prefills the password saved for it in PreferencesStore and
 * shows the network name. onCreateView wires the show-password toggle and the shared previous and
 * next buttons. onBack leaves the wizard or goes to device search, and onNext saves the password
 * and moves to step two.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.graphics.Color;
import android.net.wifi.WifiInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.storage.PreferencesStore;
import com.galsaza.utils.StringValidator;
import com.galsaza.utils.WifiUtils;

public class PasswordInputFragment extends LinkBaseFragment {
    private View rootView = null;
    EditText passwordInput = null;
    private TextView routerHint = null;
    private ToggleButton showPasswordToggle = null;
    /**
     * Built in onCreate, which runs before onCreateView, so initViews can read saved passwords
     * from it.
     */
    PreferencesStore routerInfoHelper;
    private String ssid = null;
    private TextView titleLabel = null;
    private TextView warningHint = null;

    @Override
    public void onBack() {
        super.onBack();
        // If devices are already known, the whole activity finishes. Otherwise the search screen
        // replaces this one without a back-stack entry.
        if (SlaveDeviceRegistry.getInstance().hasDevices()) {
            ActivityStack.getInstance().finishActivity(getActivity());
        } else {
            ((LinkDeviceAddActivity) (getActivity())).switchStep(LinkStep.LINK_DEVICES_SEARCH, false);
        }
    }

    @Override
    public void onNext() {
        super.onNext();
        String passwordValue = passwordInput.getText().toString();

        if (!StringValidator.isShortLength((passwordValue))) {
        }
        // With no connection info, ssid stays null: nothing is saved and the wizard does not
        // advance.
        if (ssid != null) {
            // The password is stored under the raw SSID string, the same key initViews uses to
            // prefill it.
            routerInfoHelper.setValue(ssid, passwordValue);
            ((LinkDeviceAddActivity) (getActivity())).setSsid(passwordValue);
            ((LinkDeviceAddActivity) (getActivity())).switchStep(LinkStep.LINK_STEP2);
        }
    }

    public void initViews() {
        showPasswordToggle = (ToggleButton) rootView.findViewById(R.id.pwd_shower);
        passwordInput = (EditText) rootView.findViewById(R.id.edit_router_pwd);
        routerHint = (TextView) rootView.findViewById(R.id.txt_hint_curr_router);
        titleLabel = (TextView) rootView.findViewById(R.id.txt_router_pwd);
        warningHint = (TextView) rootView.findViewById(R.id.vwarningHint);

        setPrevText(rootView, getString(R.string.back));
        setNextText(rootView, getString(R.string.easy_link_next));
        passwordInput.requestFocus();

        // ssid is reset before each read, so a lost connection does not leave the previous
        // network's SSID behind.
        ssid = null;
        WifiInfo info = WifiUtils.getConnectionInfo();
        if (info != null) {
            // Android usually returns the SSID wrapped in double quotes. The quotes are kept for
            // the storage key and stripped only for display.
            ssid = info.getSSID();
        }

        // prefill the password last saved for this network
        if (ssid != null) {
            String pwd = routerInfoHelper.getValue(ssid);
            passwordInput.setText(pwd);

            String ss = WAApplication.stripQuotes(ssid);
            routerHint.setText(getString(R.string.dev_curr_hint_router) + "  " + ss);
        }
    }

    public void bindPasswordToggle() {
        showPasswordToggle.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
    }

    public void applyTextColors() {
        titleLabel.setTextColor(Color.WHITE);
        warningHint.setTextColor(Color.WHITE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        routerInfoHelper = new PreferencesStore(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_input_pwd, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        initViews();
        bindPasswordToggle();
        applyTextColors();
        bindNavButtons(rootView);
        return rootView;
    }
}
