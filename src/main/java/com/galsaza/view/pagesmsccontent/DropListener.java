/*
 * Hands a finished drop to the fragment. In offline mode it calls the position-drop handler,
 * otherwise the unmask handler, and it passes true where the move listener passes false.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.galsaza.app.WAApplication;

final class DropListener implements com.views.view.dslv.DropListener {

    final DeviceChooserFragment fragment;

    DropListener(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void a_(int from, int to) {
        Log.e("DLSV", "drop(" + from + "," + to + ")");
        if (WAApplication.instance.offlineMode)
            fragment.dropOnPosition(from, to, true);
        else
            fragment.handleUnmaskDrop(from, to, true);

        Log.v("CheckDrag", "-------step:setDropListener");
    }
}
