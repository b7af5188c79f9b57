/*
 * Loads one image on a pool thread, caches it in memory when decoding succeeds, and posts the
 * result to the UI thread.
 */
package com.galsaza.imageloader;

import android.app.Activity;
import android.graphics.Bitmap;

//download and decode,then set bitmap
class LoadTask implements Runnable{

	final ImageLoader imageLoader;
	LoadRequest request;
	
	LoadTask(ImageLoader imageLoader, LoadRequest request){
		this.imageLoader = imageLoader;
		this.request = request;
	}
	@Override
	public void run() {
		
		// Skips the download when the view has already moved on to another URL.
		if(imageLoader.isViewReused(request)){
			return;
		}
		
		Bitmap bitmap = imageLoader.downloadBitmap(request.url);
		if(bitmap!=null){
			imageLoader.memoryCache.put(request.url, bitmap);	
		}
		
		// Checked again because the view may be rebound during the download. A null bitmap is
		// still posted, so the placeholder gets shown.
		if(imageLoader.isViewReused(request)){}
		else{
			Activity act = (Activity) request.view.getContext();
			act.runOnUiThread(new DisplayBitmapTask(imageLoader,bitmap,request));
		}
		
	}
	
}
