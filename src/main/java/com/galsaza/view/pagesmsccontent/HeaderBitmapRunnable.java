/*
 * Turns a loaded artwork bitmap into the favorites header image on handler12's thread. It scales
 * the bitmap to the header height, pads it to screen width with FavoriteFragment.buildHeaderBitmap
 * and sets it on the view. A null bitmap leaves the view untouched.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class HeaderBitmapRunnable implements Runnable {
	private final Bitmap bitmap;
	private final FavoriteFragment fragment;
	private final ImageView imageView;

	HeaderBitmapRunnable(FavoriteFragment f, Bitmap bitmap, ImageView i) {
		this.fragment = f;
		this.bitmap = bitmap;
		this.imageView = i;
	}

	public void run() {
		if (bitmap != null) {
			Bitmap bmp = bitmap;
			imageView.measure(0, 0);

			int headerWidth = WAApplication.instance.screenWidth;
			int headerHeight = WAApplication.instance.screenWidth * 2 / 5;
			// Keeps the aspect ratio at the header height. With screenWidth 1080 the height is
			// 432, so a 500 x 250 bitmap scales to 500 * 432 / 250 = 864 wide.
			int scaledWidth = bitmap.getWidth() * headerHeight / bitmap.getHeight();

			try {
				bmp = Bitmap.createScaledBitmap(bmp, scaledWidth, headerHeight, true);
				
				imageView.setScaleType(ImageView.ScaleType.CENTER);
				
				bmp = fragment.buildHeaderBitmap(bmp, headerWidth, headerHeight);

				imageView.setImageBitmap(bmp);
			} catch (Throwable e) {
				e.printStackTrace();
				ImageResourceHelper.setImageResourceOnUi(imageView, fragment.getActivity(), R.drawable.icon_no_favorite_hearerbg);
			}
		}
	}
}
