package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class HeaderImageRunnable implements Runnable {
	final Bitmap bitmap;
	final ClassifyDetailFragment fragment;
	final ImageView view;

	HeaderImageRunnable(ClassifyDetailFragment ttpodFragment, Bitmap bitmap, ImageView view) {
		super();

		fragment = ttpodFragment;
		this.bitmap = bitmap;
		this.view = view;
	}

	/**
	 * Scales the bitmap to the header height, keeping its aspect ratio, then widens it with
	 * buildHeader. Example: screenWidth 1920 gives headerHeight
	 * 768, so a 500 by 500 image becomes 768 by 768, padded to 1920 wide.
	 */
	public void run() {
		Bitmap sbp, bmp;
		int headerHeight,headerWidth,scaledWidth;

		if (bitmap == null) {
			return;
		}

		sbp = bitmap;

		view.measure(0, 0);
		headerHeight = WAApplication.instance.screenWidth * 2 / 5;
		headerWidth= WAApplication.instance.screenWidth;
		scaledWidth = bitmap.getWidth() * headerHeight / bitmap.getHeight();
		try {
			bmp = Bitmap.createScaledBitmap(sbp, scaledWidth, headerHeight, true);

			view.setScaleType(ImageView.ScaleType.CENTER);
			bmp = fragment.buildHeader(bmp, headerWidth, headerHeight);

			view.setImageBitmap(bmp);
		} catch (Throwable t) {
			t.printStackTrace();
			ImageResourceHelper.setImageResourceOnUi(view, fragment.getActivity(), R.drawable.icon_no_favorite_hearerbg);
		}
	}
}
