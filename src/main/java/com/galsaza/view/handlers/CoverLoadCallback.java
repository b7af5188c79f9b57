/*
 * Image-load callback that drops a result whose coverTag no longer matches the cover image's tag,
 * so a late load cannot replace the current cover. An accepted bitmap is rounded by the owner,
 * then both versions are applied through the owner's handler.
 */
package com.galsaza.view.handlers;

import android.graphics.Bitmap;
import android.util.Log;

import com.views.view.images.async.ImageLoadCallback;

class CoverLoadCallback implements ImageLoadCallback {
	final PlayControlFragment owner;
	String coverTag ;

	public CoverLoadCallback(PlayControlFragment owner, String coverTag) {
		this.owner = owner;
		this.coverTag = coverTag;
	}

	@Override
	public void onImageLoaded(String imageUrl, Bitmap bitmap) {
		// Logs and returns when the view's tag or coverTag is null or the two differ. A null
		// coverImage skips this check.
		if (owner.coverImage != null
				&&
				(owner.coverImage.getTag() == null
				 ||
				 coverTag == null
				 ||
				 !owner.coverImage.getTag().equals(coverTag))){
			Log.e("AsyncImageLoader", "unshowCover==>"+coverTag);
			return ;
		}
		// roundCover runs on the loader's calling thread, before anything is posted.
		final Bitmap blur = owner.roundCover(bitmap);

		if (owner.handler != null){
			owner.handler.post(new CoverApplyRunnable(this,bitmap, blur));
		}
	}
}
