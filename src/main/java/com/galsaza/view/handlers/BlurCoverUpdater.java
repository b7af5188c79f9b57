/*
 * Runnable that shows a cover on the owner fragment's shadow view and then sends the blurred and
 * plain covers through the UpdateNotifier singleton. A null cover falls back to a default blurred
 * drawable and a rotation update.
 */
package com.galsaza.view.handlers;

import android.graphics.Bitmap;

import com.nie.showbox.R;
import com.galsaza.event.UpdateNotifier;

class BlurCoverUpdater implements Runnable {
	final PlayControlFragment owner;
	final Bitmap cover;
	final Bitmap blurCover;
	BlurCoverUpdater(PlayControlFragment owner, Bitmap cover,Bitmap blurCover) {
		this.owner = owner;
		this.cover = cover;
		this.blurCover = blurCover;
	}

	@Override
	public void run() {
		if (owner.coverImage != null && owner.shadowView != null){
			if (cover == null){
				owner.updateRotation();
				owner.shadowView.setImageResource(R.drawable.icon_playtrl_cover_default_blur);
			}else{
				owner.shadowView.setImageBitmap(cover);
			}
		}
		// This runs even when the owner's views are null, so listeners still get the pair, blurred
		// cover first.
		UpdateNotifier.getInstance().notifyCoverCommonBlurBg(new Object[]{blurCover,cover});
	}
}
