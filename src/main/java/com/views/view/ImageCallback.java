/*
 * Result contract for an image load: the bitmap with its blur, or the error.
 */
package com.views.view;

import android.graphics.Bitmap;

public interface ImageCallback {
	void onLoaded(String url,Bitmap resourceImage,Bitmap blurImage);
	void onError(Throwable ex);
}
