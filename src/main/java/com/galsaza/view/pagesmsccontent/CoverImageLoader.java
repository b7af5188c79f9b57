/*
 * Turns a cover bitmap into a header image for a FavoriteListFragment. The bitmap is scaled to a
 * height of two fifths of the screen width and passed to the fragment's buildHeaderBitmap at full
 * screen width. The result is set on the target image view. A null bitmap leaves the view
 * untouched.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class CoverImageLoader implements Runnable {
    final FavoriteListFragment fragment;
    final Bitmap bitmap;
    final ImageView imageView;

    CoverImageLoader(FavoriteListFragment fragment, Bitmap bmp, ImageView imgView) {
        this.fragment = fragment;
        this.bitmap = bmp;
        this.imageView = imgView;
    }

    @Override
    public void run() {
        if (bitmap != null) {
            Bitmap bmpOrigin = bitmap;
            imageView.measure(0, 0);
            int screenWidth = WAApplication.instance.screenWidth;
            // Height is two fifths of screenWidth and width keeps the aspect ratio: 1920 gives
            // 768, so a 500x500 bitmap becomes 768x768.
            int reqHeight = WAApplication.instance.screenWidth * 2 / 5;
            int reqWidth = reqHeight * bitmap.getWidth() / bitmap.getHeight();
            try {
                bmpOrigin = Bitmap.createScaledBitmap(bmpOrigin, reqWidth, reqHeight, true);
                imageView.setScaleType(ImageView.ScaleType.CENTER);

                Bitmap bgBg = fragment.buildHeaderBitmap(bmpOrigin, screenWidth, reqHeight);

                imageView.setImageBitmap(bgBg);
            } catch (Throwable e) {
                e.printStackTrace();
                ImageResourceHelper.setImageResourceOnUi(imageView, fragment.getActivity(), R.drawable.icon_no_favorite_hearerbg);
            }
        }
    }
}
