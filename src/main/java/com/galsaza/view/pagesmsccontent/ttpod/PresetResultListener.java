/*
 * Receives the reply to the preset save that PresetSaveCallback starts for one slot of the items
 * list. A failure rolls back the name, picture URL and changed flag that slot was given before the
 * request. A success hides the wait message, confirms with preset_ok and hands the slot to the
 * TtpodFragment's searchPopup.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.service.ActionCallback;

import java.util.List;

import org.teleal.cling.model.action.ActionInvocation;
import org.teleal.cling.support.c.a.c.KeySlot;

class PresetResultListener implements ActionCallback {
   final List items;
   final PresetSaveCallback owner;
   /**
    * Position of the filled-in slot in items, the same zero-based position PresetSaveCallback
    * wrote to.
    */
   final int index;

   PresetResultListener(PresetSaveCallback owner, List items, int index) {
      this.owner = owner;
      this.items = items;
      this.index = index;
   }

   @Override
   public void onFailure(Throwable error) {
      ((KeySlot)this.items.get(this.index)).name = "";
      ((KeySlot)this.items.get(this.index)).picUrl = "";
      ((KeySlot)this.items.get(this.index)).changed = false;
   }

   @Override
   public void onSuccess(ActionInvocation response) {
      WAApplication.instance.showMessageOnUiThread(this.owner.owner.getActivity(), false, null);
      WAApplication.instance.showMessage(this.owner.owner.getActivity(), true, this.owner.owner.getString(R.string.preset_ok));
      this.owner.owner.searchPopup.addItem((KeySlot)this.items.get(this.index));
   }
}
