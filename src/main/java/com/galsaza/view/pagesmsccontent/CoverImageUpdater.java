/*
 * Runnable posted by CoverLoadCallback3 that puts a loaded bitmap into the fragment's album cover.
 * When loading produced no bitmap it shows the default cover drawable instead.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;

import com.nie.showbox.R;

class CoverImageUpdater implements Runnable {

	final CoverLoadCallback3 owner;
	final Bitmap bitmap;

	CoverImageUpdater(CoverLoadCallback3 owner, Bitmap bitmap) {
		this.owner = owner;
		this.bitmap = bitmap;
	}

	@Override
	public void run() {
		if (this.owner.owner.albumCover != null) {
			if (this.bitmap == null) {
				this.owner.owner.albumCover.setImageResource(R.drawable.icon_mymusic_cover_default);
			} else {
				this.owner.owner.albumCover.setImageBitmap(bitmap);
			}
		}
	}
}
