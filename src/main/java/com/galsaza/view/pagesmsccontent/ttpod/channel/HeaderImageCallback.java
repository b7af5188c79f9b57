/*
 * Image-loader callback for the channel header. The placeholder is set through ImageResourceHelper
 * with the activity. A loaded bitmap goes to setHeaderImage, which posts HeaderImageRunnable to
 * scale and widen it.
 */
package com.galsaza.view.pagesmsccontent.ttpod.channel;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.imageloader.AlbumArtLoadCallback;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class HeaderImageCallback implements AlbumArtLoadCallback {
    final ClassifyDetailFragment fragment;

    HeaderImageCallback(ClassifyDetailFragment f) {
        super();

        fragment = f;
    }

    @Override
    public void showPlaceholder(ImageView imgView, int placeholder) {
        ImageResourceHelper.setImageResourceOnUi(imgView, fragment.getActivity(), placeholder);
    }

    @Override
    public void onBitmapLoaded(ImageView imgView, Bitmap bmp) {
        fragment.setHeaderImage(imgView, bmp);
    }
}
