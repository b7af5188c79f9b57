/*
 * Runnable that sets the owner's cover image to the given bitmap. A null bitmap sets the default
 * circular cover drawable and makes the view visible, and nothing happens if the view is null.
 */
package com.galsaza.view.handlers;

import android.graphics.Bitmap;
import android.view.View;

import com.nie.showbox.R;

class CoverUpdater implements Runnable {
	final PlayControlFragment owner;
	final Bitmap cover;
	CoverUpdater(PlayControlFragment owner, Bitmap cover) {
		this.owner = owner;
		this.cover = cover;
	}

	@Override
	public void run() {
		if (owner.coverImage != null){
			if (cover == null){
				owner.coverImage.setImageResource(R.drawable.icon_cover_circle_fg);
				owner.coverImage.setVisibility(View.VISIBLE);
			}else{
				owner.coverImage.setImageBitmap(cover);
			}
		}
	}
}
