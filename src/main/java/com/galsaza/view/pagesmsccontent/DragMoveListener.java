package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.views.view.dslv.h;
import com.galsaza.app.WAApplication;

/**
 * Drag listener. Each move goes to dropOnPosition in offline mode and to handleUnmaskDrop
 * otherwise, always with the final flag false.
 */
final class DragMoveListener implements h {

    final DeviceChooserFragment fragment;

    DragMoveListener(DeviceChooserFragment paramDeviceChooserFragment) {
        fragment = paramDeviceChooserFragment;
    }

    @Override
    public void a(int paramInt1, int paramInt2) {
        Log.e("DLSV", "setDragListener(" + paramInt1 + "," + paramInt2 + ")");
        if (WAApplication.instance.offlineMode)
            fragment.dropOnPosition(paramInt1, paramInt2, false);
        else
            fragment.handleUnmaskDrop(paramInt1, paramInt2, false);
    }
}
