/*
 * Connects image-loader callbacks to the fragment. A placeholder resource is set on the target
 * view through ImageResourceHelper, using the fragment's activity. A loaded bitmap goes to the
 * fragment's postImage, which posts it on the fragment's handler.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.imageloader.AlbumArtLoadCallback;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class ImageLoadCallback implements AlbumArtLoadCallback {
    final TtpodSingerFragment fragment;

    ImageLoadCallback(TtpodSingerFragment fragmnet) {
        this.fragment = fragmnet;
    }

    @Override
    public void showPlaceholder(ImageView imageView, int imageId) {
        ImageResourceHelper.setImageResourceOnUi(imageView, fragment.getActivity(), imageId);
    }

    @Override
    public void onBitmapLoaded(ImageView iv, Bitmap bitmap) {
        fragment.postImage(iv, bitmap);
    }
}
