/*
 * Uploads firmware to the current device and shows the progress on a wheel. initViews makes the
 * wheel visible with a maximum of 100. When a current device exists, it stores the device's uuid
 * and IP and calls FirmwareUploader.uploadFirmware with upgradeListener. setProgressPercent and
 * updateStatus pass UI work to the main thread, and showExitDialog reports success or failure in a
 * one-button dialog. Default key handling is skipped, and both removeFromStack and onDestroy take
 * the activity off ActivityStack.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.views.view.progress.ProgressWheel;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.firmware.upload.FirmwareUploader;
import com.galsaza.firmware.upload.UploadListener;
import com.galsaza.device.DeviceItem;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.popup.MessageDialog;

public class DeviceUpgradeActivityGBShowbox extends Activity {
    // UI组件
    Button backButton;
    TextView titleView;
    ProgressWheel progressWheel;
    TextView waitText;

    // 工具
    Handler handler = new Handler();
    /**
     * Holds the device uuid, not its display name; it stays null when initViews finds no current
     * device.
     */
    String deviceName = null;
    String deviceIp = null;

    LoadingDialog progressDialog;

    // 上传监听器
    UploadListener upgradeListener = new UpgradeCallback2(this);

    void setProgressPercent(int i) {
        // runOnUiThread runs the task at once when already on the main thread, and otherwise
        // queues it.
        runOnUiThread(new StandardProgressRunnable(this, i));
    }

    void showExitDialog(boolean success) {
        // Built new on each call; only the confirm button shows, and its click goes to
        // ShowboxDialogListener.
        MessageDialog dialog = new MessageDialog(this);
        dialog.setCancelVisible(false);
        dialog.setConfirmText(getString(R.string.gbsb_upgrade_confirm));
        dialog.setTitle("");
        if (success) {
            dialog.setMessage(getString(R.string.gbsb_upgrade_okexit));
        } else {
            dialog.setMessage(getString(R.string.gbsb_upgrade_errorexit));
        }
        dialog.setListener(new ShowboxDialogListener(this));
        dialog.show();
    }

    final void updateStatus(boolean show, String message) {
        // handler.post always queues the task, even when called on the main thread, so it runs
        // after the current message finishes.
        handler.post(new ToggleDialogRunnable(this, show, message));
    }

    final void removeFromStack() {
        ActivityStack.getInstance().remove(this);
    }

    final void reportUpgradeLog() {
        // Sends the stored uuid to the playback service, which gets null if no device was present
        // at start.
        String deviceId = deviceName;
        WAApplication.instance.playbackService.refreshDevice(deviceId, "from device upgrade activity");
    }

    public void initViews() {
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        progressWheel = (ProgressWheel) findViewById(R.id.dev_search_progressbar);
        waitText = (TextView) findViewById(R.id.txt_wait);

        titleView.setText(getString(R.string.title_dev_update).toUpperCase());
        backButton.setVisibility(View.INVISIBLE);

        progressDialog = new LoadingDialog(this);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);

        progressWheel.setTextSize(20);
        progressWheel.setMaxProgressStandard(100);
        progressWheel.setVisibility(View.VISIBLE);

        DeviceItem deviceItem = WAApplication.instance.currentDevice;
        // With no current device, nothing is uploaded and no hint is shown.
        if (deviceItem != null) {
            deviceName = deviceItem.uuid;
            deviceIp = deviceItem.ipAddress;
            FirmwareUploader.uploadFirmware(getBaseContext(), "", deviceIp, upgradeListener);
        }
    }

    public void bindListeners() {
        // The back button is invisible after initViews, so this listener fires only if the button
        // is shown again.
        backButton.setOnClickListener(new CloseClickListener(this));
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
        setContentView(R.layout.act_device_upgrade_gbshowbox);

        initViews();
        bindListeners();
        initHelpers();

        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the default back handling never runs.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ActivityStack.getInstance().remove(this);
    }
}
