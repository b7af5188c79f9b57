/*
 * Keeps the device chooser's list in step with device broadcasts. Additions and removals of
 * devices or slaves rebuild the whole list, but only while no drag action is pending. The drag-all
 * action repaints only the on-screen row whose holder title equals the broadcast uuid. That device
 * is looked up first in the slave registry, then in the device cache. Status updates and unknown
 * actions change nothing.
 */
package com.galsaza.view.pagesmsccontent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import com.galsaza.adapter.SongItemHolder;
import com.galsaza.device.DeviceItem;
import com.galsaza.service.DeviceCache;
import com.galsaza.service.SlaveDeviceRegistry;

final class DeviceUpdateReceiver extends BroadcastReceiver {

    final DeviceChooserFragment fragment;

    DeviceUpdateReceiver(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // A broadcast with no action has nothing to match and is ignored.
        if (action == null) {
            return;
        }
        String uuid = intent.getStringExtra("DeviceUUID");
        if ((action.equals("slave_add")) || (action.equals("device added"))) {
            if (!fragment.pendingAction) {
                fragment.refreshDeviceList();
            }
        } else if ((action.equals("slave_rm")) || (action.equals("device removed"))) {
            if (!fragment.pendingAction) {
                fragment.refreshDeviceList();
            }
        } else if (!action.equals("update device status")) {
            if (action.equals(" update drag  all")) {
                Log.v("UpdateUI", "updateDragUI entry #1 devUUID=" + uuid);

                // Only visible rows have child views, so the loop runs from the first to the last
                // visible position.
                int startIndex = fragment.dragSortListView.getFirstVisiblePosition();
                int endIndex = fragment.dragSortListView.getLastVisiblePosition();

                for (int i = startIndex; i <= endIndex; i++) {

                    try {
                        // Child indexes count from the first visible row. For example, first
                        // visible 4 and position 6 give child 2.
                        ViewGroup itemView = (ViewGroup) fragment.dragSortListView
                                .getChildAt(i - startIndex);
                        if (itemView == null) {
                            continue;

                        }

                        View contentView = itemView.getChildAt(0);
                        if (contentView == null)
                            continue;
                        // Rows whose first child lacks a song item holder tag are skipped.
                        if (!(contentView.getTag() instanceof SongItemHolder))
                            continue;
                        SongItemHolder holder = (SongItemHolder) contentView.getTag();
                        if (holder == null)
                            continue;

                        // The holder's title field is compared with the device uuid, so rows are
                        // matched by uuid.
                        if (holder.title.equals(uuid)) {
                            Log.v("UpdateUI", "updateDragUI entry #2 devUUID=" + uuid);

                            // The slave registry entry takes precedence, and the device cache is
                            // used only when the registry has none.
                            DeviceItem deviceentry = SlaveDeviceRegistry.getInstance()
                                    .getDevice(uuid);
                            if (deviceentry == null)
                                deviceentry = DeviceCache.getInstance().getDevice(uuid);

                            Log.v("UpdateUI", "updateDragUI entry #2 devUUID="
                                    + deviceentry);
                            if (deviceentry != null) {
                                fragment.adapter
                                        .updateDragUI(holder, deviceentry, i);
                            }

                        }

                    } catch (Exception e) {
                    }

                }
            }
        }

    }
}
