/*
 * Sets a bitmap on an ImageView, or the resource id when the bitmap is null. showResult posts it
 * to the UI thread, where Android views must be changed.
 */
package com.galsaza.imageloader;

import android.graphics.Bitmap;
import android.widget.ImageView;

class SetImageTask implements Runnable {

	final ImageLoader imageLoader;
	Bitmap bitmap;
	ImageView view;
	int resId;

	public SetImageTask(ImageLoader imageLoader, ImageView view,
			int defaultRes, Bitmap bitmap) {
		this.imageLoader = imageLoader;
		this.view = view;
		this.resId = defaultRes;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if(bitmap!=null){
			view.setImageBitmap(bitmap);
		}else{
			view.setImageResource(resId);
		}		
	}
}
