package com.galsaza.view.pagesmsccontent;

import android.util.Log;

import com.views.view.dslv.n;
import com.galsaza.app.WAApplication;

/**
 * Same routing as the drag listener, but the final flag is true to mark the actual drop.
 */
final class DropListener implements n {

    final DeviceChooserFragment fragment;

    DropListener(DeviceChooserFragment paramDeviceChooserFragment) {
        fragment = paramDeviceChooserFragment;
    }

    @Override
    public void a_(int paramInt1, int paramInt2) {
        Log.e("DLSV", "drop(" + paramInt1 + "," + paramInt2 + ")");
        if (WAApplication.instance.offlineMode)
            fragment.dropOnPosition(paramInt1, paramInt2, true);
        else
            fragment.handleUnmaskDrop(paramInt1, paramInt2, true);

        Log.v("CheckDrag", "-------step:setDropListener");
    }
}
