/*
 * Shows the device search screen. It animates a dotted hint through DotsHandler and runs a
 * NetworkWatchThread while resumed. It takes the thread's progress through postSearchProgress,
 * which posts a SearchProgressRunnable onto the same handler. A Wi-Fi connect/disconnect receiver
 * is registered in onCreate and released in onDestroy.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.nie.showbox.R;
import com.galsaza.service.SlaveDeviceRegistry;
import com.galsaza.utils.WifiUtils;

public class DeviceSearchFragment extends LinkBaseFragment {
    private View rootView = null;
    TextView hintText = null;
    private TextView statusText = null;
    private Button addButton = null;
    /**
     * Created along with the fragment, so both the dot animation and the progress updates run on
     * the looper of the thread that built it.
     */
    DotsHandler dotsHandler = new DotsHandler(this);
    String hintBase = null;
    TextView resultsText;
    Button wifiSettingButton;


    BroadcastReceiver wifiReceiver = new WifiStateReceiver(this);

    /**
     * Keeps registerWifiReceiver from registering wifiReceiver a second time.
     */
    private boolean receiverRegistered = false;

    NetworkWatchThread searchThread;

    private void registerWifiReceiver() {
        if (!receiverRegistered) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("wifi  connected");
            filter.addAction("wifi disconnected");
            this.getActivity().registerReceiver(wifiReceiver, filter);
            receiverRegistered = true;
        }
    }

    private void unregisterWifiReceiver() {
        if (receiverRegistered) {
            this.getActivity().unregisterReceiver(wifiReceiver);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerWifiReceiver();
    }

    public void initViews() {
        hintText = (TextView) rootView.findViewById(R.id.txt_search_hint);
        statusText = (TextView) rootView.findViewById(R.id.txt_hint_dev_status);
        statusText.setVisibility(View.VISIBLE);
        addButton = (Button) rootView.findViewById(R.id.btn_dev_add);
        resultsText = (TextView) rootView.findViewById(R.id.txt_search_results);
        wifiSettingButton = (Button) rootView.findViewById(R.id.btn_dev_wifi_setting);

        // The hint text is captured only once, so later inflations reuse the original text instead
        // of one with dots already appended.
        if (hintBase == null) hintBase = hintText.getText().toString();

        // Message 0 starts the dot cycle. DotsHandler keeps rescheduling itself until
        // onDestroyView clears its queue.
        dotsHandler.sendEmptyMessage(0);
    }

    public void bindClicks() {
        addButton.setOnClickListener(new AddDeviceClickListener(this));

        wifiSettingButton.setOnClickListener(new WifiSettingsClickListener(this));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_add, null);
        } else {
            // A reused root view may still be attached to the previous container. It is detached
            // first because a view can have only one parent.
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) parent.removeView(rootView);
        }
        initViews();
        bindClicks();
        setupViewsExtra();
        return rootView;
    }

    public void setupViewsExtra() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterWifiReceiver();
    }

    void setButtonsVisible(boolean visible) {
        if (visible) {
            addButton.setVisibility(View.VISIBLE);
            statusText.setVisibility(View.VISIBLE);
        } else {
            addButton.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.INVISIBLE);
        }
        // The Wi-Fi settings button is hidden in both cases. onResume shows it again when a Wi-Fi
        // setting is needed.
        wifiSettingButton.setVisibility(View.INVISIBLE);
    }


    final int countDevices() {
        return SlaveDeviceRegistry.getInstance().getMasterDevices().size();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes every pending dot step and queued SearchProgressRunnable, so none of them
        // touches the views after they are destroyed.
        dotsHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stopping and dropping the thread on pause lets onResume start a fresh one, so no search
        // thread outlives the pause.
        if (searchThread != null) {
            searchThread.stopMonitoring();
            searchThread = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (searchThread == null) {
            searchThread = new NetworkWatchThread(this);
            searchThread.start();
        }
        // Both branches hide the add button and status text. The settings button is shown only
        // when WifiUtils reports that a setting is needed.
        if (WifiUtils.needsWifiSetting()) {
            setButtonsVisible(false);
            wifiSettingButton.setVisibility(View.VISIBLE);
        } else {
            setButtonsVisible(false);
        }
    }

    void postSearchProgress(int deviceCount, boolean isRetryAttempt) {
        // Posting moves the view updates onto the handler's thread, so callers on other threads
        // can use this method.
        dotsHandler.post(new SearchProgressRunnable(this, deviceCount, isRetryAttempt));
    }
}
