package com.galsaza.view.pagesmsccontent.mymusic;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

/**
 * Scales the loaded bitmap to two fifths of screenWidth, keeping its aspect ratio, and sets it as
 * the header background. A null bitmap leaves the image view untouched.
 */
class ScaledBitmapSetter implements Runnable {
    final Bitmap bitmap;
    final QueueDetailFragment fragment;
    final ImageView imageView;

    ScaledBitmapSetter(QueueDetailFragment fragment, Bitmap bitmap, ImageView imageView) {
        this.fragment = fragment;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        if (this.bitmap != null) {
            Bitmap bitmap = this.bitmap;
            this.imageView.measure(0, 0);
            int screenWidth = WAApplication.instance.screenWidth;
            int headerHeight = (WAApplication.instance.screenWidth * 2) / 5;
            // Width keeps the bitmap's aspect ratio. For example, a 400x300 bitmap with
            // screenWidth 1000 gives height 400 and width 400*400/300 = 533 by integer division.
            int imageWidth = (this.bitmap.getWidth() * headerHeight) / this.bitmap.getHeight();
            try {
                Bitmap scaled = Bitmap.createScaledBitmap(bitmap, imageWidth, headerHeight, true);
                this.imageView.setScaleType(ImageView.ScaleType.CENTER);
                this.imageView.setImageBitmap(this.fragment.createBackgroundBitmap(scaled, screenWidth, headerHeight));
            } catch (Throwable th) {
                th.printStackTrace();
                ImageResourceHelper.setImageResourceOnUi(this.imageView, this.fragment.getActivity(), R.drawable.icon_no_favorite_hearerbg);
            }
        }
    }
}
