/*
 * Detail screen for picking a function line, shown in a function view and a two-digit button that
 * FuncLineClickListener advances. Setup sizes the view from the layout's columns on legacy
 * firmware and its rows otherwise, shows the stored mode, then asks the MCU worker for the current
 * function. A GB_STATUS_FUNC event then refreshes both views on the UI thread.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.app.Activity;
import android.widget.Button;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.showbox.FirmwareInfo;
import com.galsaza.showbox.ItemLayout;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.utils.mcu.gbshowbox.ToggleState;
import com.galsaza.view.pagesmsccontent.showboxgubang.GBFuncView;

public class GBDetailsFuncFragment extends GBDetailsBaseFragment {
    Button lineButton;
    GBFuncView funcView;

    /**
     * Pads values below 10 to two digits: 3 gives "03" and 12 gives "12".
     */
    String formatLine(int line) {
        return line < 10 ? "0" + line : "" + line;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gbshowbox_details_func;
    }

    @Override
    protected void onFuncChanged(ShowboxController controller) {
        // getActivity is null once the fragment is detached, so late events are dropped.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new FuncLineUpdateRunnable(this, controller));
        }
    }

    @Override
    protected int getTitleResId() {
        return R.string.gbsb_title_func;
    }

    @Override
    public void initViews() {
        super.initViews();
        this.funcView = (GBFuncView) this.rootView.findViewById(R.id.vgbsb_details_func);
        this.lineButton = (Button) this.rootView.findViewById(R.id.vgbsb_funcview_line);
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            ShowboxController controller = selectedDevice.helper;
            if (controller != null) {
                FirmwareInfo info = controller.getFirmware();
                ItemLayout layout = controller.getLayout();
                boolean legacy = info.isLegacy();
                int mode = layout.getMode();
                // The line count sets where FuncLineClickListener wraps back to 1.
                if (legacy) {
                    this.funcView.setLineCount(layout.getColumns());
                } else {
                    this.funcView.setLineCount(layout.getRows());
                }
                // Shows the stored mode before any device reply arrives.
                this.funcView.setLine(mode);
                this.lineButton.setText(formatLine(mode));
                MCUThreadGBShowbox worker = GBDetailsFragmentActivity.initVolumeController();
                // The query carries the legacy flag and no result object.
                if (worker != null) {
                    worker.queryFunction(new ToggleState(legacy), null);
                }
            }
        }
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        this.backButton.setOnClickListener(new FuncBackClickListener(this));
        this.lineButton.setOnClickListener(new FuncLineClickListener(this));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }
}
