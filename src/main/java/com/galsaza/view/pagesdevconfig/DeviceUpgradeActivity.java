/*
 * Runs a single-progress firmware upgrade screen for the current device. initViews sets the title,
 * hides the back button and the progress wheel, and shows the "upgrade to" line with the resolved
 * device name. When a device exists, it saves the firmware and new-version strings and starts the
 * update through ThreadedUpdateStarter.start with upgradeListener; without one it shows the
 * offline hint. Each helper wraps its arguments in a Runnable run via runOnUiThread, so it may be
 * called from any thread. Default key handling is skipped, and the exit dialog is rebuilt on every
 * onResume.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.progress.ProgressWheel;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.RomUpdateListener;
import com.galsaza.firmware.ThreadedUpdateStarter;
import com.galsaza.firmware.UpdateActions;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.popup.MessageDialog;

public class DeviceUpgradeActivity extends Activity {
    // UI组件
    ProgressBar progressBar;
    Button backButton;
    TextView titleView;
    ProgressWheel progressWheel;
    TextView waitText;
    TextView configNetText;
    LoadingDialog progressDialog;

    // 数据
    String deviceName = "";
    String firmwareVersion = "";
    /**
     * Holds the device status's newVersion string, not separate notes text.
     */
    String releaseNotes = "";
    /**
     * Format with one argument, filled with the resolved device name.
     */
    String upgradeMessageFormat;

    // 工具
    Handler handler = new Handler();
    MessageDialog exitDialog = null;
    boolean isUpgrading = false;

    final RomUpdateListener deviceStateListener = new DeviceUpgradeCallback(this);

    final UpdateActions upgradeListener = new UpgradeStatusListener(this);

    void setProgressPercent(final int percentage) {
        runOnUiThread(new ProgressMaxRunnable(this, percentage));
    }

    void showStatus(final String message) {
        runOnUiThread(new ShowDialogRunnable(this, message));
    }

    final void updateStatus(boolean isUpgradingVal, final String message) {
        runOnUiThread(new UpgradeViewUpdateRunnable(this, message, isUpgradingVal));
    }

    final void setUpgradeProgress(final int progress) {
        runOnUiThread(new ProgressTextRunnable(this, progress));
    }

    final void onUpgradeDone() {
        runOnUiThread(new UpgradeFinishRunnable(this));
    }

    /**
     * Unlike the three-stage screen, this only refreshes the device in the playback service and
     * leaves SlaveDeviceRegistry alone; a null current device skips it.
     */
    final void reportDeviceUpgrade() {
        DeviceItem currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice != null) {
            String deviceId = currentDevice.uuid;
            WAApplication.instance.playbackService.refreshDevice(deviceId, "from device upgrade activity");
        }
    }

    public void initViews() {
        progressBar = (ProgressBar) findViewById(R.id.vprog);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        progressWheel = (ProgressWheel) findViewById(R.id.dev_search_progressbar);
        waitText = (TextView) findViewById(R.id.txt_wait);
        configNetText = (TextView) findViewById(R.id.txt_config_net);

        titleView.setText(getString(R.string.title_dev_update).toUpperCase());
        configNetText.setVisibility(View.VISIBLE);
        backButton.setVisibility(View.INVISIBLE);

        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        // The wheel's standard maximum is 100, and it starts invisible.
        progressWheel.setMaxProgressStandard(100);
        progressWheel.setVisibility(View.INVISIBLE);

        upgradeMessageFormat = getString(R.string.dev_update_msg_upgradeto);

        DeviceItem currentDevice = WAApplication.instance.currentDevice;

        if (currentDevice != null) {
            deviceName = currentDevice.deviceName;
            // Blank name falls back to ssidName, then "UNKNOWN"; for example, "" and "" give
            // "UNKNOWN".
            if (deviceName.trim().length() == 0) {
                deviceName = currentDevice.ssidName;
                if (deviceName.trim().length() == 0)
                    deviceName = "UNKNOWN";
            }

            firmwareVersion = currentDevice.devStatus.firmware;
            releaseNotes = currentDevice.devStatus.newVersion;
            configNetText.setText(String.format(upgradeMessageFormat, deviceName));
            String deviceIp = currentDevice.ipAddress;
            // The update starts only when a current device exists.
            ThreadedUpdateStarter.start(deviceIp, upgradeListener);
        } else {
            deviceName = "";
            firmwareVersion = "";
            releaseNotes = "";
            configNetText.setText("");
            showStatus(getString(R.string.dev_offline_hint));
        }
    }

    public void bindListeners() {
        // event listener
        backButton.setOnClickListener(new BackClickListener(this));
    }

    public void initHelpers() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A HOME event that reaches dispatch is consumed; other keys pass through.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        VolumeUtils.useMediaVolume(this);
        setContentView(R.layout.act_device_upgrade);

        initViews();
        bindListeners();
        initHelpers();

        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, which skips Activity's default back handling.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilt on every resume, with only the confirm button shown and
        // DeviceUpgradeDialogListener as its listener.
        exitDialog = new MessageDialog(this);
        exitDialog.setTitle("");
        exitDialog.setMessage("");
        exitDialog.setCancelVisible(false);
        exitDialog.setConfirmVisible(true);
        exitDialog.setListener(new DeviceUpgradeDialogListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
