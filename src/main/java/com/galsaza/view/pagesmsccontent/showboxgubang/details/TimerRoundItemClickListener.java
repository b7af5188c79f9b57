package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.menu2.MenuManager;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.showbox.SleepTimer;
import com.galsaza.utils.mcu.gbshowbox.GbStatusType;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.utils.mcu.gbshowbox.McuResult;
import com.galsaza.utils.mcu.gbshowbox.ToggleState;
import com.galsaza.view.pagesmsccontent.showboxgubang.RoundSpinListener;

/**
 * A tapped stone sets the box's sleep timer to its label in hours ("02" gives two hours) and starts
 * the box; the centre clears the timer. The screens show the new time at once.
 */
class TimerRoundItemClickListener implements RoundSpinListener {
    final GBDetailsTimerFragment fragment;

    TimerRoundItemClickListener(GBDetailsTimerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemSelected(int i) {
        String hours = this.fragment.timerValues[i];
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            ShowboxController controller = selectedDevice.helper;
            // Marks the box started before the command goes out, so that the debouncer holds back
            // the device's echo of this change.
            controller.startPlayback();
            SleepTimer timer = controller.getTimer();
            timer.setDuration(Integer.parseInt(hours));
            timer.start();
            timer.setTimeText(hours + "00");
            sendTimer(controller, hours);
            MenuManager.getInstance().notifyGbShowboxChanged(GbStatusType.GB_STATUS_MODE);
            MenuManager.getInstance().notifyGbShowboxTimeChanged(timer.getTimeText());
        }
    }

    @Override
    public void onSelectionCleared() {
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            ShowboxController controller = selectedDevice.helper;
            SleepTimer timer = controller.getTimer();
            timer.pause();
            timer.resetDuration();
            timer.setTimeText("");
            sendTimer(controller, "00");
            MenuManager.getInstance().notifyGbShowboxTimeChanged("");
        }
    }

    /**
     * The text form sends the code, the packet form the two-digit value.
     */
    private void sendTimer(ShowboxController controller, String hours) {
        McuResult result = new McuResult(Integer.parseInt(hours));
        result.setValue(hours);
        MCUThreadGBShowbox worker = GBDetailsFragmentActivity.initVolumeController();
        if (worker != null) {
            worker.handleTimerSet(new ToggleState(controller.getFirmware().isLegacy()), result);
        }
    }
}
