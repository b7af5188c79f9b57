/*
 * Opens the system Wi-Fi settings screen through the standard settings action, started through the
 * owning fragment.
 */
package com.galsaza.view.pagesmsccontent.easylink;

import android.content.Intent;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {

    final DeviceSearchFragment owner;

    WifiSettingsClickListener(DeviceSearchFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent("android.settings.WIFI_SETTINGS");
        owner.startActivity(intent);
    }

}
