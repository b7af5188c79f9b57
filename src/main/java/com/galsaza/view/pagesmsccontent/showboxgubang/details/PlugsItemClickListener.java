/*
 * Toggles the tapped plug. The PlugItem at the tapped position flips between ON and OFF locally,
 * the matching relay command goes to the MCU worker, and the grid redraws.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.view.View;
import android.widget.AdapterView;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.showbox.PlugItem;
import com.galsaza.utils.mcu.gbshowbox.McuResult;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.utils.mcu.gbshowbox.ToggleState;

class PlugsItemClickListener implements AdapterView.OnItemClickListener {
    final GBDetailsPlugsFragment fragment;

    PlugsItemClickListener(GBDetailsPlugsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        PlugItem item = this.fragment.items.get(position);
        // The state before the flip picks the command: a plug that was on gets a relay off
        // command.
        boolean on = item.isOn();
        if (on) {
            item.setState(PlugItem.OFF);
        } else {
            item.setState(PlugItem.ON);
        }
        MCUThreadGBShowbox worker = GBDetailsFragmentActivity.initVolumeController();
        if (worker != null) {
            DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
            if (selectedDevice != null) {
                boolean legacy = selectedDevice.helper.getFirmware().isLegacy();
                ToggleState state = new ToggleState();
                state.setEnabled(legacy);
                if (on) {
                    // Relays are numbered from 1, so grid position 0 is relay 1; without a worker
                    // or a selected device only the local state changes.
                    worker.handleRelayOff(state, new McuResult(position + 1));
                } else {
                    worker.handleRelayOn(state, new McuResult(position + 1));
                }
            }
        }
        this.fragment.adapter.notifyDataSetChanged();
    }
}
