/*
 * Detail screen that shows the selected device's plugs in a grid. initViews builds the grid from
 * the controller's plug list, then a pool thread asks the MCU worker for each relay's state in
 * turn. Replies arrive as GB_STATUS_PLUGS events that refresh the grid on the UI thread. Taps go
 * to PlugsItemClickListener, which toggles a plug and sends the change.
 */
package com.galsaza.view.pagesmsccontent.showboxgubang.details;

import android.app.Activity;
import android.widget.GridView;

import com.nie.showbox.R;
import com.galsaza.menu.PlugAdapter;
import com.galsaza.app.WAApplication;
import com.galsaza.device.DeviceItem;
import com.galsaza.showbox.PlugItem;
import com.galsaza.showbox.ShowboxController;
import com.galsaza.utils.DensityUtils;
import com.galsaza.utils.mcu.DispatchThreadPool;
import com.galsaza.utils.mcu.gbshowbox.McuResult;
import com.galsaza.utils.mcu.gbshowbox.MCUThreadGBShowbox;
import com.galsaza.utils.mcu.gbshowbox.ToggleState;

import java.util.ArrayList;
import java.util.List;

public class GBDetailsPlugsFragment extends GBDetailsBaseFragment {
    PlugAdapter adapter;
    GridView gridView;
    List<PlugItem> items = new ArrayList<>();

    /**
     * Blocks its thread: it sends one relay query per plug, numbering relays from 1, and sleeps
     * interval ms after each, so 6 plugs at 300 ms take about 1.8 s; an interrupt is printed and
     * the loop carries on.
     */
    void cyclePlugs(long interval) {
        int i = 0;
        if (this.items != null) {
            while (i < this.items.size()) {
                DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
                PlugItem item = this.items.get(i);
                if (selectedDevice != null) {
                    MCUThreadGBShowbox worker = GBDetailsFragmentActivity.initVolumeController();
                    if (worker != null) {
                        worker.queryRelay(new ToggleState(selectedDevice.helper
                                .getFirmware().isLegacy()), new McuResult(i + 1));
                    }
                }
                i++;
                try {
                    Thread.sleep(interval);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void setupGrid(GridView gridView) {
        // The adapter starts on the empty list, then items and the adapter switch to the
        // controller's plug list, which the click listener indexes by grid position.
        this.adapter = new PlugAdapter(getActivity(), this.items);
        gridView.setAdapter(this.adapter);
        DeviceItem selectedDevice = WAApplication.instance.selectedDevice;
        if (selectedDevice != null) {
            ShowboxController controller = selectedDevice.helper;
            this.items = controller.getPlugs();
            this.adapter.setItems(this.items);
            // Legacy firmware gets 10 dp row spacing, other firmware 40 dp.
            if (controller.getFirmware().isLegacy()) {
                gridView.setVerticalSpacing(DensityUtils.dip2px(10.0f));
            } else {
                gridView.setVerticalSpacing(DensityUtils.dip2px(40.0f));
            }
        }
        // Columns are a third of the plug count by integer division: 6 or 7 plugs give 2 columns,
        // and fewer than 3 give 0.
        gridView.setNumColumns(this.items.size() / 3);
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.gbshowbox_details_plugs;
    }

    @Override
    protected int getTitleResId() {
        return R.string.gbsb_title_plugs;
    }

    @Override
    protected void onPlugsChanged(ShowboxController controller) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(new PlugsRefreshRunnable(this));
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        this.gridView = (GridView) this.rootView.findViewById(R.id.vgbsb_details_plugs);
        setupGrid(this.gridView);
        // Runs the relay queries off the UI thread, since cyclePlugs sleeps between them.
        DispatchThreadPool.getExecutor().execute(new PlugsLoadRunnable(this));
    }

    @Override
    public void bindListeners() {
        super.bindListeners();
        this.backButton.setOnClickListener(new PlugsBackClickListener(this));
        this.gridView.setOnItemClickListener(new PlugsItemClickListener(this));
    }

    @Override
    public void onViewReady() {
        super.onViewReady();
    }
}
