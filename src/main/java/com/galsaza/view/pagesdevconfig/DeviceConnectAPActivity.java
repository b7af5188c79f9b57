/*
 * Lets the user choose an access point for the current device to join. On each resume, unless
 * pendSlave is "unkown", pending handler work is cleared and scanDevices shows a wait message,
 * installs a new DeviceListAdapter and queries the device through DeviceApi.getStatusEx.
 * connectToAccessPoint handles a chosen scan result: a secured network opens a
 * RepeatPasswordDialog given the value saved under its SSID, while an open one goes straight to
 * sendApConfig. sendApConfig sends the configuration and schedules a ConnectApCheckTask two
 * seconds later. The static headerVisible flag decides whether the header shows and whether
 * finishIfReady closes the screen.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.DeviceListAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.command.WifiConnector;
import com.galsaza.device.ApScanItem;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;
import com.galsaza.storage.PreferencesStore;
import com.galsaza.utils.ByteUtils;
import com.galsaza.utils.ConnectListener;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.popup.RepeatPasswordDialog;

public class DeviceConnectAPActivity extends Activity {
    // UI组件
    RelativeLayout headerLayout;
    ListView deviceList;
    TextView hintText;
    Button refreshButton;
    ImageView backImage;

    // 数据
    com.galsaza.adapter.ApListAdapter deviceAdapter;
    DeviceProperty targetDevice;
    /**
     * Static, so every instance shares one value, which lasts as long as the process; it is read
     * in initViews and finishIfReady.
     */
    public static boolean headerVisible = false;

    // 工具
    Handler handler = new Handler();
    com.galsaza.utils.WifiConnector networkHelper;
    PreferencesStore connectionHelper;

    // 监听器
    ConnectListener scanListener = new DeviceConnectStatusListener(this);
    ConnectListener configListener = new DeviceConnectDoneListener(this);
    /**
     * onResume removes any pending run of this task before scanning again.
     */
    Runnable timeoutTask = new DismissLoadingTask(this);

    void connectToAccessPoint(ApScanItem scanResult, Activity context) {
        // Any encryption value other than exactly "NONE" counts as secured; the comparison is
        // case-sensitive.
        boolean heardNonce = !scanResult.encryption.equals("NONE");

        DeviceItem currentDevice = WAApplication.instance.currentDevice;
        String titleText = "开始设置网络" + currentDevice.deviceName;

        if (heardNonce) {
            // The scan result's ssid is converted with ByteUtils.hexToString. The text it gives is
            // the preferences key for the saved value and also the name shown in the dialog title.
            String encodingText = ByteUtils.hexToString(scanResult.ssid);
            String deviceName = connectionHelper.getValue(encodingText);
            // A missing key gives an empty string, so the dialog is never given null.
            if (deviceName == null) {
                deviceName = "";
            }

            String finalEncodingText = encodingText;
            RepeatPasswordDialog dialog = new RepeatPasswordDialog(this, deviceName, currentDevice.deviceName);
            dialog.setTitle(getString(R.string.connectap) + ":" + "\n\n" +
                    getString(R.string.wifi_link_appwd_inputer) + finalEncodingText +
                    getString(R.string.wifi_link_appwd_inputer_end));
            // The callback receives the dialog, the caller's context, the converted SSID and the
            // original scan result.
            dialog.setCallback(new ConnectApPasswordCallback(this, dialog, context, finalEncodingText, scanResult));
            dialog.show();
        } else {
            // Open networks are configured with an empty key.
            sendApConfig(scanResult, "");
        }
    }

    /**
     * Shows a progress message, sends the AP settings to the device IP with no callback, and
     * queues ConnectApCheckTask 2000 ms later on the shared handler. A resume within those two
     * seconds clears the handler and cancels the check.
     */
    void sendApConfig(ApScanItem scanResult, String authKey) {
        WAApplication.instance.showMessageOnUiThread(this, true, getString(R.string.ap_config_going));
        WifiConnector.connectApEx(WAApplication.instance.currentDevice.ipAddress, scanResult, authKey, null);
        handler.postDelayed(new ConnectApCheckTask(this, scanResult), 2000);
    }

    final void showStatus(String message) {
        runOnUiThread(new SetLinkTextTask(this, message));
    }

    final void pollDeviceStatus() {
        handler.post(new ShowSwitchWifiTask(this));
    }

    final void finishIfReady() {
        // Does nothing unless the static flag is set; only then does it finish with the slide
        // animation.
        if (headerVisible) {
            finish();
            overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
    }

    final void scanDevices() {
        WAApplication.instance.showMessageOnUiThread(this, true, getString(R.string.pleasewait));
        hintText.setText("");
        // A new DeviceListAdapter replaces the previous one before the status query starts.
        deviceList.setAdapter(new DeviceListAdapter(this));
        DeviceApi.getStatusEx(WAApplication.instance.currentDevice, new DevicePropertyCallback(this));
    }

    public void initViews() {
        deviceList = (ListView) findViewById(R.id.vlist);
        hintText = (TextView) findViewById(R.id.vdevice_select_namedhint);
        refreshButton = (Button) findViewById(R.id.device_add_refresh);
        headerLayout = (RelativeLayout) findViewById(R.id.vheader);
        backImage = (ImageView) findViewById(R.id.vback);

        // Read only at creation, so changing the flag later does not affect a screen already open.
        if (headerVisible) {
            headerLayout.setVisibility(View.VISIBLE);
        } else {
            headerLayout.setVisibility(View.GONE);
        }
    }

    public void bindListeners() {
        deviceList.setOnItemClickListener(new ApListItemClickListener(this));
        refreshButton.setOnClickListener(new ReconnectClickListener(this));
        backImage.setOnClickListener(new DeviceConnectCloseListener(this));
    }

    public void initHelpers() {
        // 工具初始化
        this.connectionHelper = new PreferencesStore(this);
        // This is the com.galsaza.utils WifiConnector; sendApConfig uses the static connectApEx of
        // com.galsaza.command.WifiConnector instead.
        this.networkHelper = new com.galsaza.utils.WifiConnector(this);
        VolumeUtils.useMediaVolume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_wifi_config_ap);
        initViews();
        bindListeners();
        initHelpers();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A pendSlave of exactly "unkown" skips the refresh; pendSlave must be non-null for this
        // call.
        if (!WAApplication.instance.currentDevice.pendSlave.equals("unkown")) {
            // Passing null drops every pending callback and message, including any
            // ConnectApCheckTask queued by sendApConfig.
            handler.removeCallbacksAndMessages(null);
            handler.removeCallbacks(timeoutTask);
            scanDevices();
        }
    }
}
