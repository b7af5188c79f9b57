package com.galsaza.view.pagesmsccontent.e;

import com.galsaza.service.QueueListCallback;

import java.util.List;

/**
 * The speaker's preset slots for the preset dialog; on failure the dialog does not open.
 */
class PresetSlotsCallback implements QueueListCallback {

    final PresetClickListener owner;

    PresetSlotsCallback(PresetClickListener listener) {
        owner = listener;
    }

    @Override
    public void onFailure(Throwable throwable) {
    }

    @Override
    public void onSuccess(List<org.teleal.cling.support.c.a.c.KeySlot> slots) {
        owner.owner.handler.post(new ShowPresetsRunnable(this, slots));
    }

}
