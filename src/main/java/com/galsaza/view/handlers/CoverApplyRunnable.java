/*
 * Runnable posted by CoverLoadCallback that puts the loaded bitmap on the owner's cover image and
 * the rounded one on its shadow view. If either call throws, both views go back to default
 * drawables through ImageResourceHelper.
 */
package com.galsaza.view.handlers;

import android.graphics.Bitmap;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class CoverApplyRunnable implements Runnable {
	final CoverLoadCallback loader;
	final Bitmap original;
	final Bitmap scaled;
	CoverApplyRunnable(CoverLoadCallback loader, Bitmap original, Bitmap scaled) {
		this.loader = loader;
		this.original = original;
		this.scaled = scaled;

	}

	@Override
	public void run() {
		try{
			loader.owner.coverImage.setImageBitmap(original);
			loader.owner.shadowView.setImageBitmap(scaled);
		}catch(Throwable e){
			ImageResourceHelper.setImageResourceOnUi(loader.owner.coverImage, loader.owner.getActivity(), R.drawable.icon_cover_circle_fg);
			ImageResourceHelper.setImageResourceOnUi(loader.owner.shadowView, loader.owner.getActivity(), R.drawable.icon_playtrl_cover_default_blur);
		}
	}
}
