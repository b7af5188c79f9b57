/*
 * Click handler for WifiSettingFragment's settings button that opens the system Wi-Fi settings
 * screen through the android.settings.WIFI_SETTINGS intent action.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.view.View;

/**
 * 点击监听器
 */
class WifiSettingClickListener implements View.OnClickListener {
    final WifiSettingFragment fragment;
    
    WifiSettingClickListener(WifiSettingFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        fragment.startActivity(intent);
    }
}
