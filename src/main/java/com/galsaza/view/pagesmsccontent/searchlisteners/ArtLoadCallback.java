/*
 * Receives a loaded image and posts a SetArtTask with the bitmap to the fragment's handler5, so
 * the header is updated on that handler's thread.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.graphics.Bitmap;

import com.views.view.images.async.ImageLoadCallback;
import com.views.view.images.callback.BitmapCallback;

class ArtLoadCallback implements ImageLoadCallback, BitmapCallback
{
	ArtLoadCallback(TtpodSingerFragment fragment)
	{
		this.fragment = fragment;
	}

	@Override
	public void onImageLoaded(String url, Bitmap bitmap)
	{
		fragment.handler5.post(new SetArtTask(this, bitmap));
	}

	final TtpodSingerFragment fragment;
}
