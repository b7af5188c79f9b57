/*
 * Receives album-art results for one device row and routes them. When the row's device differs
 * from the selected device, the plain bitmap goes straight to the small icon. Otherwise the bitmap
 * is passed through the adapter's blurBitmap, and CoverUpdateTask applies both images through the
 * adapter's shared handler. Placeholders are set through ImageResourceHelper.
 */
package com.galsaza.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.app.WAApplication;
import com.galsaza.imageloader.AlbumArtLoadCallback;
import com.galsaza.device.DeviceItem;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class CoverLoadCallback implements AlbumArtLoadCallback {
	final SortDeviceAdapter group;
	final DeviceItem device;
    final SongItemHolder holder;
    final int position;

    CoverLoadCallback(SortDeviceAdapter group, DeviceItem f1, SongItemHolder cf1, int position) {
    	this.group = group;
    	this.device = f1;
        this.holder = cf1;
        this.position = position;
    }

    @Override
    public void showPlaceholder(ImageView imageView, int imageRes) {
        ImageResourceHelper.setImageResourceOnUi(imageView, group.context, imageRes);
    }

    @Override
    public void onBitmapLoaded(ImageView v, final Bitmap bmp) {
    	// check current device
    	final DeviceItem current = WAApplication.instance.selectedDevice;
    	// Both devices must be non-null to take this early path; if either is null the code falls
    	// through to blurBitmap, and CoverUpdateTask then skips the update.
    	if ((device != null && current != null && !current.uuid.equals(device.uuid))) {
    		if (bmp == null) {
    			ImageResourceHelper.setImageResourceOnUi(holder.icon, group.context, position);
    		} else {
    			// The adapter's context must be an Activity here, otherwise the cast throws
    			// ClassCastException.
    			Activity act = (Activity) group.context;
    			if (act != null) {
    				act.runOnUiThread(new SetBitmapTask(this, bmp));
    			}
    		}
    		return;
    	}

    	// blurBitmap runs on the calling thread, before anything is posted to the handler.
    	final Bitmap bbf = group.blurBitmap(holder, bmp);
    	SortDeviceAdapter.handler.post(new CoverUpdateTask(this, current, bbf, bmp));
    }
}
