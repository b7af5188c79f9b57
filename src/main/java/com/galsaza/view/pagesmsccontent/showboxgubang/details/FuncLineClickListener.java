/*
 * Steps the function view to the next line on each click, wrapping past the line count back to 1.
 * It then stores the line as the controller's layout mode and sends it to the MCU worker with a
 * toggle state carrying the firmware's legacy flag.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.view.View;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.showbox.FirmwareInfo;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.utils.mcu.gbshowbox.McuResult;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.utils.mcu.gbshowbox.ToggleState;

class FuncLineClickListener implements View.OnClickListener {
    final GBDetailsFuncFragment fragment;

    FuncLineClickListener(GBDetailsFuncFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        int max = this.fragment.funcView.getLineCount();
        int line = this.fragment.funcView.getLine() + 1;
        if (line > max) {
            line = 1;
        }
        this.fragment.funcView.setLine(line);
        this.fragment.lineButton.setText(this.fragment.formatLine(line));
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            ShowboxController controller = selectedDevice.helper;
            if (controller != null) {
                FirmwareInfo firmware = controller.getFirmware();
                controller.getLayout().setMode(line);
                boolean legacy = firmware.isLegacy();
                ToggleState state = new ToggleState();
                state.setEnabled(legacy);
                MCUThreadGBShowbox worker = GBDetailsFragmentActivity.initVolumeController();
                // With no worker only the view, the button and the stored layout mode change.
                if (worker != null) {
                    worker.handleFunctionSet(state, new McuResult(line));
                }
            }
        }
    }
}
