/*
 * A link step screen that waits for the newly linked device to appear. onCreate starts a Timer
 * that runs LinkCheckSlaveTask at once and then every 2 seconds, and onDestroy cancels it. The
 * task reads targetId and targetHost. It calls showLinkRetry on timeout, or onDeviceFound on a
 * match, which stores the device on LinkDeviceAddActivity and switches to the LINK_OK step. The
 * view hides both navigation buttons.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.nie.showbox.R;
import com.galsaza.device.DeviceItem;

import java.util.Timer;

/**
 * 检查从设备链接状态的Fragment
 */
public class LinkCheckSlaveFragment extends LinkBaseFragment {
    
    /**
     * Package-private so LinkCheckSlaveTask can read them from the timer thread.
     */
    String targetId;
    String targetHost;
    private View rootView = null;
    private Timer timer;

    /**
     * 初始化视图
     */
    public void initViews() {
        this.setNextVisible(rootView, false);
        this.setPrevVisible(rootView, false);
    }

    /**
     * 设置目标ID
     */
    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    /**
     * targetId is the registry lookup key, and targetHost must equal the found device's ipAddress.
     * Set both before onCreate, because the first poll runs at once.
     */
    public void setTargetHost(String targetHost) {
        this.targetHost = targetHost;
    }

    public void bindListeners() {
    }

    public void loadExtras() {
    }

    /**
     * Returns quietly when the fragment has no activity, since the timer thread can call this
     * after detachment.
     */
    final void showLinkRetry() {
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) this.getActivity();
        if (activity == null) {
            return;
        }
        activity.switchStep(LinkStep.LINK_RETRY);
    }

    private void showLinkOk() {
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) this.getActivity();
        activity.switchStep(LinkStep.LINK_OK);
    }

    void onDeviceFound(DeviceItem deviceItem) {
        LinkDeviceAddActivity activity = (LinkDeviceAddActivity) this.getActivity();
        activity.setLinkDevice(deviceItem);
        this.showLinkOk();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.v("toPosition", "----easy link check slave--online but need checking it");
        final long startTime = System.currentTimeMillis();
        // The task gets this timer's reference so it can cancel it itself on success or timeout.
        timer = new Timer();
        timer.scheduleAtFixedRate(new LinkCheckSlaveTask(this, startTime, timer), 0L, 2000L);
    }

    @Override
    public void onDestroy() {
        timer.cancel();
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflated view is kept across view recreations; if it is still attached to an earlier
        // parent it is removed first, because a view can have only one parent.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.frag_link_config_network, null);
        } else if (rootView.getParent() != null) {
            ((ViewGroup) rootView.getParent()).removeView(rootView);
        }
        // Both prev and next are hidden, so this step offers no manual navigation while polling
        // runs.
        this.initViews();
        this.bindListeners();
        this.loadExtras();
        return rootView;
    }
}
