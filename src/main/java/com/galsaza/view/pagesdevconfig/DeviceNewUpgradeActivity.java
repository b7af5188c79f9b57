/*
 * Drives a firmware upgrade screen in three stages, download, upgrade and reboot, each with a step
 * label, a progress bar and a percent or time text. initViews fills each step label with red "not
 * begun" text and creates a 100-second RebootCountdownTimer. When a current device exists, it
 * works out a display name and starts the update by passing the device IP and downloadListener to
 * UpdateStarter.start. The helper methods below each wrap their arguments in a task posted to the
 * handler or run on the UI thread, so view changes happen on the main thread. Default key handling
 * is skipped, and the finish dialog is rebuilt on every onResume.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.FirmwareUpdateListener;
import com.galsaza.firmware.UpdateActions;
import com.galsaza.firmware.UpdateStarter;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.popup.MessageDialog;

public class DeviceNewUpgradeActivity extends Activity {
    // UI组件
    private Button backButton = null;
    private TextView titleView = null;
    private ImageView backgroundImage = null;
    ProgressBar downloadProgress = null;
    ProgressBar upgradeProgress = null;
    ProgressBar rebootProgress = null;
    TextView downloadStepView = null;
    TextView upgradeStepView = null;
    TextView rebootStepView = null;
    TextView downloadPercentView = null;
    TextView upgradePercentView = null;
    TextView rebootTimeView = null;

    // 数据
    String deviceName = "";
    String deviceId = "";

    // 对话框
    private LoadingDialog progressDialog = null;
    MessageDialog updateDialog = null;

    // 状态
    boolean isUpgrading = false;
    boolean isRebooting = false;

    // UI文本格式
    String downloadStepFormat = "";
    String upgradeStepFormat = "";
    String rebootStepFormat = "";
    String rebootStatusText = "";

    // 重启倒计时
    RebootCountdownTimer countdownTimer;
    long elapsedTime = 0L;
    float progressValue = 0F;

    // 工具
    Handler handler = new Handler();

    /**
     * Both listeners are created along with the activity, so they exist before initViews hands
     * downloadListener to UpdateStarter.
     */
    final UpdateActions downloadListener = new UpgradeCallback(this);

    final FirmwareUpdateListener upgradeListener = new UpgradeProgressCallback(this);

    void updateRebootTime(int percentageObj) {
        handler.post(new UpdateRebootCountdownTask(this, percentageObj));
    }

    final void updateStep(int s, String strMsg) {
        handler.post(new UpdateDownloadStatusTask(this, s, strMsg));
    }

    void showStatusMessage(String message) {
        runOnUiThread(new ShowUpgradeDialogTask(this, message));
    }

    void setFinishEnabled(boolean enabled) {
        runOnUiThread(new ShowWaitDialogTask(this, enabled));
    }

    final void postStepUpdate(final int stepId, final String message) {
        handler.post(new UpdateStatusTextTask(this, message, stepId));
    }

    final void showRebootStep() {
        runOnUiThread(new OpenAboutDeviceTask(this));
    }

    final void reportDeviceUpgrade() {
        // A null current device skips both steps. Otherwise its uuid is refreshed in the playback
        // service, tagged with this screen as the source, and removed from SlaveDeviceRegistry.
        DeviceItem currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice != null) {
            String deviceId = currentDevice.uuid;
            WAApplication.instance.playbackService.refreshDevice(deviceId, "from device new upgrade activity");
            SlaveDeviceRegistry.getInstance().removeDevice(deviceId);
        }
    }

    public void initViews() {
        backgroundImage = (ImageView) findViewById(R.id.vbg);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        downloadStepView = (TextView) findViewById(R.id.vdownload_step);
        upgradeStepView = (TextView) findViewById(R.id.vupgrade_step);
        rebootStepView = (TextView) findViewById(R.id.vreboat_step);
        downloadProgress = (ProgressBar) findViewById(R.id.vprogressbar_download);
        upgradeProgress = (ProgressBar) findViewById(R.id.vprogressbar_upgrade);
        rebootProgress = (ProgressBar) findViewById(R.id.vprogressbar_reboat);
        downloadPercentView = (TextView) findViewById(R.id.vdownload_percent);
        upgradePercentView = (TextView) findViewById(R.id.vupgrade_percent);
        rebootTimeView = (TextView) findViewById(R.id.vreboat_time);

        titleView.setText(getString(R.string.title_dev_update).toUpperCase());
        backButton.setVisibility(View.INVISIBLE);

        // UI文本格式
        downloadStepFormat = getString(R.string.dev_download_step);
        upgradeStepFormat = getString(R.string.dev_upgrade_step);
        rebootStepFormat = getString(R.string.dev_reboat_step);
        rebootStatusText = getString(R.string.dev_reboat_status_start);

        // 初始化重启计时器
        countdownTimer = new RebootCountdownTimer(this, 100000L, 1000L);

        // 设置UI
        downloadStepView.setText(Html.fromHtml(String.format(downloadStepFormat, "<font color=#FF0000>" + getResources().getString(R.string.dev_download_status_unbegin) + "</font>")));
        upgradeStepView.setText(Html.fromHtml(String.format(upgradeStepFormat, "<font color=#FF0000>" + getResources().getString(R.string.dev_upgrade_status_unbegin) + "</font>")));
        rebootStepView.setText(Html.fromHtml(String.format(rebootStepFormat, "<font color=#FF0000>" + getResources().getString(R.string.dev_reboat_status_unbegin) + "</font>")));

        // 进度对话框
        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        DeviceItem currentDevice = WAApplication.instance.currentDevice;
        if (currentDevice != null) {
            deviceId = currentDevice.uuid;
            deviceName = currentDevice.deviceName;
            // The name falls back from deviceName to ssidName, then to "UNKNOWN" when both are
            // blank after trimming. For example, "  " and "Kitchen" give "Kitchen". Both fields
            // must be non-null for trim.
            if (deviceName.trim().length() == 0) {
                deviceName = currentDevice.ssidName;
                if (deviceName.trim().length() == 0)
                    deviceName = "UNKNOWN";
            }
            setFinishEnabled(true);

            String ip = currentDevice.ipAddress;
            // The update starts only on this path; the offline path below starts nothing.
            UpdateStarter.start(ip, downloadListener);
        } else {
            // With no current device, only the offline hint is shown.
            setFinishEnabled(false);
            deviceName = "";
            showStatusMessage(getString(R.string.dev_offline_hint));
        }
    }

    /**
     * Empty, but onCreate still calls it in the same init order as the other screens.
     */
    public void bindListeners() {

    }

    public void initHelpers() {

    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A HOME event that reaches dispatch is consumed; every other key goes through normal
        // dispatch.
        if (event.getKeyCode() == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the layout is inflated, so volume keys adjust the media stream from the
        // start.
        VolumeUtils.useMediaVolume(this);
        setContentView(R.layout.act_device_new_upgrade);

        initViews();
        bindListeners();
        initHelpers();

        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so Activity's default key handling, including for
        // back, never runs.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();

        // A new dialog is built on every resume, with a blank title and message and only the
        // confirm button; its confirm goes to UpgradeDialogListener.
        updateDialog = new MessageDialog(this);
        updateDialog.setTitle("");
        updateDialog.setMessage("");
        updateDialog.setCancelVisible(false);
        updateDialog.setConfirmVisible(true);
        updateDialog.setListener(new UpgradeDialogListener(this));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the addActivity call in onCreate.
        ActivityStack.getInstance().remove(this);
    }
}
