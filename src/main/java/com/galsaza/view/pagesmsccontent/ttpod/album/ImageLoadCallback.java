/*
 * Receives the header image load started in AlbumDetailFragment.onActivityCreated. The placeholder
 * is set on the UI thread through ImageResourceHelper, and a loaded bitmap goes to
 * showHeaderBitmap, which posts SetHeaderImageTask to fit it to the header.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.galsaza.imageloader.AlbumArtLoadCallback;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class ImageLoadCallback implements AlbumArtLoadCallback {
   final AlbumDetailFragment owner;

   ImageLoadCallback(AlbumDetailFragment owner) {
      this.owner = owner;
   }

   @Override
   public void showPlaceholder(ImageView view, int resId) {
      ImageResourceHelper.setImageResourceOnUi(view, this.owner.getActivity(), resId);
   }

   @Override
   public void onBitmapLoaded(ImageView view, Bitmap bitmap) {
      this.owner.showHeaderBitmap(view, bitmap);
   }
}
