/*
 * Runs on the fragment's handler with the slots parsed from the speaker's reply. It places the
 * preset popup at the centre of the fragment's root view.
 */
package com.galsaza.view.pagesmsccontent.search;

import android.view.Gravity;

import java.util.List;

import org.teleal.cling.support.c.a.c.KeySlot;

/**
 * Opens the preset dialog with the speaker's slots, unless it is already open.
 */
class PresetShowTask implements Runnable
{
    PresetShowTask(PresetQueueCallback callback, List<KeySlot> slots)
    {
        this.callback = callback;
        this.slots = slots;
    }

    @Override
    public void run()
    {
        // A second reply that comes while the dialog is open changes nothing, and the open dialog
        // keeps its slots.
        if (!callback.fragment.presetManager.isShowing())
        {
            callback.fragment.presetManager.showAtLocation(callback.fragment.rootView, Gravity.CENTER, 0, 0);
            callback.fragment.presetManager.setItems(slots);
        }
    }

    final PresetQueueCallback callback;
    final List<KeySlot> slots;
}
