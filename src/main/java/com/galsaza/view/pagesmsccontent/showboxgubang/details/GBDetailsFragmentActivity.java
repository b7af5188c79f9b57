/*
 * Hosts one showbox detail fragment chosen from the PlugSetting passed as the GBSlideItem extra,
 * and closes itself with a message when the device source changes. The MCU worker is shared with
 * the main activity through a static accessor that the fragments and their listeners call.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.content.Intent;
import android.os.Bundle;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.showbox.PlugSetting;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.view.pagesmsccontent.DeviceLoserFragmentActivity;
import com.galsaza.view.pagesmsccontent.showboxgubang.GBShowboxMainActiivty;

public class GBDetailsFragmentActivity extends DeviceLoserFragmentActivity {
    protected PlugSetting item = null;

    /**
     * Returns GBShowboxMainActiivty's worker; the shown callers check for null before using it.
     */
    public static MCUThreadGBShowbox initVolumeController() {
        return GBShowboxMainActiivty.getMcuThread();
    }

    GBDetailsBaseFragment createDetailFragment(PlugSetting item) {
        GBDetailsBaseFragment fragment = null;
        if (item != null) {
            int idx = item.getIndex();
            // Indexes 0 to 4 map to the plain, plugs, basic, timer and function fragments; any
            // other index or a null item gives null.
            if (idx == 0) {
                fragment = new GBDetailsPlainFragment();
            } else if (idx == 1) {
                fragment = new GBDetailsPlugsFragment();
            } else if (idx == 2) {
                fragment = new GBDetailsBasicFragment();
            } else if (idx == 3) {
                fragment = new GBDetailsTimerFragment();
            } else if (idx == 4) {
                fragment = new GBDetailsFuncFragment();
            }
        }
        return fragment;
    }

    @Override
    protected void onSourceChanged() {
        super.onSourceChanged();
        // Stops device updates, tells the user the device was lost and closes the screen.
        unregisterDeviceReceiver();
        WAApplication.instance.showMessage(this, true, getString(R.string.msg_device_lost));
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gbshowbox_menu_details);
        Intent intent = getIntent();
        if (intent != null) {
            item = (PlugSetting) intent.getSerializableExtra("GBSlideItem");
            // On recreation the fragment manager restores the existing fragment, so one is added
            // only on a fresh start.
            if (item != null && savedInstanceState == null) {
                GBDetailsBaseFragment fragment = createDetailFragment(item);
                if (fragment != null) {
                    getSupportFragmentManager().beginTransaction().add(R.id.vgbsb_detail, fragment,
                            "gb_showbox_detail").commit();
                }
            }
        }
        initVolumeController();
    }
}
