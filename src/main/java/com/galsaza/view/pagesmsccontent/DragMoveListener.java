/*
 * Forwards a drag move from one position to another to the fragment. In offline mode it calls the
 * position-drop handler, otherwise the unmask handler, and it passes false where the drop listener
 * passes true.
 */
package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.views.view.dslv.DragListener;
import com.galsaza.app.WAApplication;

final class DragMoveListener implements DragListener {

    final DeviceChooserFragment fragment;

    DragMoveListener(DeviceChooserFragment owner) {
        fragment = owner;
    }

    @Override
    public void a(int from, int to) {
        Log.e("DLSV", "setDragListener(" + from + "," + to + ")");
        if (WAApplication.instance.offlineMode)
            fragment.dropOnPosition(from, to, false);
        else
            fragment.handleUnmaskDrop(from, to, false);
    }
}
