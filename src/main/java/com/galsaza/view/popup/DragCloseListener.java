/*
 * Click handler for the drag popup's close button; each click dismisses that popup.
 */
package com.galsaza.view.popup;

import android.view.View;

class DragCloseListener implements View.OnClickListener {

    final DeviceDragPopup popup;

    DragCloseListener(DeviceDragPopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View v) {
        popup.dismiss();
    }
}
