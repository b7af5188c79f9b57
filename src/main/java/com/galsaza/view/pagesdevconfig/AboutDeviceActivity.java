/*
 * Shows a device information screen and the upgrade and reset dialogs reached from it. onCreate
 * builds the views, wires the listeners, sets up preferences and media volume, then registers with
 * ActivityStack. Every onResume hides the update button and reloads the device details. For an
 * offline slave device the details are built locally from the current DeviceItem; otherwise
 * DeviceApi.getStatusEx fetches them and AboutDeviceCallback passes the result back on the UI
 * thread. showDeviceInfo posts the list refresh to the handler and shows the update button again,
 * so the button appears only once some info has arrived.
 */
package com.galsaza.view.pagesdevconfig;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.adapter.SettingsAdapter;
import com.galsaza.app.ActivityStack;
import com.galsaza.app.WAApplication;
import com.galsaza.command.DeviceApi;
import com.galsaza.firmware.RomUpdateListener;
import com.galsaza.firmware.VersionNormalizer;
import com.galsaza.device.DeviceItem;
import com.galsaza.device.DeviceProperty;
import com.galsaza.device.DeviceRecord;
import com.galsaza.storage.PreferencesStore;
import com.galsaza.utils.VolumeUtils;
import com.galsaza.view.popup.ConfirmDialog;
import com.galsaza.view.popup.LoadingDialog;
import com.galsaza.view.popup.MessageDialog;
import com.galsaza.view.popup.TipDialog;

import java.util.ArrayList;
import java.util.List;

public class AboutDeviceActivity extends Activity {
    // UI组件
    Button backButton = null;
    TextView titleView = null;
    ListView settingsList = null;

    // 数据
    String[] settingNames = new String[0];
    /**
     * Filled by buildSettingsList with the identity mapping, so entry i is simply i.
     */
    int[] settingIndexes = new int[0];
    /**
     * One DeviceRecord per row of the settings list, each carrying only its label as key when
     * created; the adapter shows this same list.
     */
    List<DeviceRecord> settingItems = null;
    SettingsAdapter settingsAdapter = null;

    // 工具
    Handler handler = new Handler();
    /**
     * Created in initHelpers, which onCreate calls after initViews and bindListeners.
     */
    PreferencesStore deviceManager;

    // 对话框
    LoadingDialog loadingDialog;
    /**
     * Created once in initViews and reused; showFactoryResetDialog replaces its message and
     * listener on each call.
     */
    MessageDialog factoryResetDialog;

    Button updateButton;

    final RomUpdateListener deviceStateListener = new AboutDeviceUpgradeListener(this);

    /**
     * A null result is ignored, which leaves the update button as onResume left it: disabled and
     * gone. Otherwise the list update is queued on the handler, which belongs to the main thread
     * because the field is set while the activity is constructed, and the button is enabled and
     * shown at once.
     */
    void showDeviceInfo(DeviceProperty deviceInfo) {
        if (deviceInfo != null) {
            handler.post(new DeviceInfoListRunnable(this, deviceInfo));
            if (updateButton != null) {
                updateButton.setEnabled(true);
                updateButton.setVisibility(View.VISIBLE);
            }
        }
    }

    void showMessage(final boolean show, final String message) {
        runOnUiThread(new AboutDialogRunnable(this, show, message));
    }

    private void loadDeviceInfo() {
        final DeviceItem device = WAApplication.instance.currentDevice;
        // Both conditions must hold to skip the network query: pendSlave equal to exactly "slave",
        // and offline mode on. pendSlave must be non-null here, since equals is called on it.
        boolean isSlave = device.pendSlave.equals("slave") && WAApplication.instance.offlineMode;
        if (isSlave) {
            // Only the name, SSID, uuid and IP are copied; every other DeviceProperty field keeps
            // its default.
            DeviceProperty deviceInfo = new DeviceProperty();
            deviceInfo.deviceName = device.deviceName;
            deviceInfo.ssid = device.ssidName;
            deviceInfo.uuid = device.uuid;
            deviceInfo.apcli0 = device.ipAddress;
            showDeviceInfo(deviceInfo);
        } else {
            // The reply comes through AboutDeviceCallback.onStatus. Its onError body is empty, so
            // on failure the list keeps its old rows and the update button stays hidden.
            DeviceApi.getStatusEx(device, new AboutDeviceCallback(this));
        }
    }

    private void buildSettingsList() {
        // Each label in the about_settings array becomes one row. For example, a three-label array
        // gives settingIndexes {0,1,2} and three records keyed by those labels.
        settingNames = getResources().getStringArray(R.array.about_settings);
        settingItems = new ArrayList<>();
        settingIndexes = new int[settingNames.length];

        for (int i = 0; i < settingNames.length; i++) {
            settingIndexes[i] = i;
            DeviceRecord item = new DeviceRecord();
            item.key = settingNames[i];
            settingItems.add(item);
        }
    }

    /**
     * Used for the back key. It clears any app-level message, leaves ActivityStack, then finishes.
     * overridePendingTransition has to follow finish for the slide-out animation to apply to this
     * exit.
     */
    final void exitActivity() {
        WAApplication.instance.showMessageOnUiThread(this, false, null);
        ActivityStack.getInstance().remove(this);
        finish();
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
    }

    /**
     * Must run after setContentView, because every view is looked up in the inflated layout;
     * bindListeners relies on the fields set here.
     */
    public void initViews() {
        factoryResetDialog = new MessageDialog(this);
        backButton = (Button) findViewById(R.id.vback);
        titleView = (TextView) findViewById(R.id.vtitle);
        settingsList = (ListView) findViewById(R.id.vlist);
        updateButton = (Button) findViewById(R.id.vdev_check_update);
        titleView.setText(getString(R.string.dev_information).toUpperCase());

        // 初始化设置列表
        buildSettingsList();
        settingsAdapter = new SettingsAdapter(getApplicationContext());
        settingsAdapter.setItems(settingItems);
        settingsList.setAdapter(settingsAdapter);

        // loading dialog
        loadingDialog = new LoadingDialog(this);
        // Neither touching outside nor pressing back dismisses the loading dialog.
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setCancelable(false);
    }

    void showConfirmDialog(int operation) {
        String htmlText = WAApplication.instance.currentDevice.ssidName;
        String hint = WAApplication.instance.currentDevice.deviceName;
        ConfirmDialog dialog = new ConfirmDialog(this);
        // The current device's SSID is handed to the dialog's PasswordDialogListener; the dialog
        // is built new on each call.
        dialog.setListener(new PasswordDialogListener(this, htmlText));
        dialog.show();

    }

    /**
     * Builds a fresh TipDialog each time, with the given message and a RenameDialogListener.
     */
    void showMessageDialog(int operation, String msg) {
        TipDialog dialg = new TipDialog(this);
        dialg.setMessage(msg);
        dialg.setListener(new RenameDialogListener(this));
        // 显示确认对话框
        dialg.show();
    }


    public boolean checkNewVersion(final DeviceItem p) {
        // Returns true and shows a one-button notice only when the device is non-null and its
        // status reports a backup build. Otherwise it returns false and shows nothing, so the
        // caller can go on.
        if ((p != null) && (p.devStatus.isBackup())) {
            MessageDialog show = new MessageDialog(this);
            show.setMessage(getResources().getString(R.string.hint_build_backup_internet_one));
            show.setCancelVisible(false);
            show.setConfirmVisible(true);
            // The confirm listener receives the device that was checked.
            show.setListener(new UpgradeConfirmDialogListener(this, p));
            show.show();
            return true;
        }
        return false;
    }


    /**
     * Must follow initViews, since all three views it touches are assigned there.
     */
    public void bindListeners() {
        // 返回按钮
        backButton.setOnClickListener(new BackClickListener2(this));

        // 列表项点击
        settingsList.setOnItemClickListener(new DeviceItemClickListener(this));

        updateButton.setOnClickListener(new NewUpgradeClickListener(this));
    }


    void showFactoryResetDialog(int operation) {
        factoryResetDialog.setMessage(getString(R.string.msg_refactory_label));
        factoryResetDialog.setListener(new ConfirmUpdateDialogListener(this));
        factoryResetDialog.show();
    }

    void showUpgradeDialog(DeviceItem device) {

        // With no update flagged and a media type other than 1, the device is asked to run a fresh
        // check and no dialog opens. Every other case shows the new-version dialog: for example,
        // an update flagged, or no update but media type 1.
        if (!device.devStatus.isUpdateAvailable() && device.playerStatus.getMediaType() != 1) {
            DeviceApi.startCheck(WAApplication.instance.currentDevice);
        } else {
            MessageDialog dialog = new MessageDialog(this);
            dialog.setButtonTexts(getString(R.string.txt_not_now), getString(R.string.txt_upgrade));
            // The version text is read from the global current device, not from the device
            // argument, and is passed through VersionNormalizer with two spaces before it.
            dialog.setMessage(getString(R.string.about_dev_has_newversion) + "  " + VersionNormalizer.normalizeVersion(WAApplication.instance.currentDevice.devStatus.newVersion));
            dialog.setListener(new UpgradeConfirmListener(this, dialog));
            dialog.show();
        }
    }


    public void initHelpers() {
        // 工具初始化
        deviceManager = new PreferencesStore(this);
        VolumeUtils.useMediaVolume(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before initViews, which looks up every view by id.
        setContentView(R.layout.act_about_device);

        initViews();
        bindListeners();
        initHelpers();

        ActivityStack.getInstance().addActivity(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back goes through exitActivity so that the stack removal and animation happen; returning
        // true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.v("aboutdevice", "aboutdevice resume ");

        // The button stays hidden until showDeviceInfo receives fresh info for this resume.
        updateButton.setEnabled(false);
        updateButton.setVisibility(View.GONE);

        loadDeviceInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing again here also covers an exit that bypassed exitActivity.
        ActivityStack.getInstance().remove(this);
    }
}
