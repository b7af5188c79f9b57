/*
 * Runs on the saved-stations fragment's handler once the speaker's preset slots arrive. It opens
 * the preset dialog, titled with the station PresetClickListener selected, and fills it with those
 * slots.
 */
package com.galsaza.view.pagesmsccontent.e;

import android.view.Gravity;

import java.util.List;

/**
 * Opens the preset dialog, titled with the selected station, unless it already shows.
 */
class ShowPresetsRunnable implements Runnable {

    final PresetSlotsCallback owner;
    final List<org.teleal.cling.support.c.a.c.KeySlot> slots;

    ShowPresetsRunnable(PresetSlotsCallback callback, List<org.teleal.cling.support.c.a.c.KeySlot> list) {
        owner = callback;
        slots = list;
    }

    @Override
    public void run() {
        // callback → PresetClickListener → the fragment that owns the dialog and the selected
        // station.
        TuneInMyStationFragment fragment = owner.owner.owner;
        // A reply that comes while the dialog is already open changes neither its title nor its
        // items.
        if (!fragment.titleDialog.isShowing()) {
            fragment.titleDialog.setTitle(fragment.selectedStation.title);
            fragment.titleDialog.showAtLocation(fragment.contentView, Gravity.CENTER, 0, 0);
            fragment.titleDialog.setItems(slots);
        }
    }

}
