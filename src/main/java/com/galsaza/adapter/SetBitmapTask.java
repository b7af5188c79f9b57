/*
 * Puts one bitmap on the icon view of a CoverLoadCallback's holder; the callback posts it with
 * runOnUiThread so the view changes on the UI thread.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;

class SetBitmapTask implements Runnable {
	final CoverLoadCallback outer;
	final Bitmap bitmap;

	SetBitmapTask(CoverLoadCallback bn1, Bitmap bmp) {
		this.outer = bn1;
		this.bitmap = bmp;
	}

	@Override
	public void run() {
		this.outer.holder.icon.setImageBitmap(this.bitmap);
	}
}
