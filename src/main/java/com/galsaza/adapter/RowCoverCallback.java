package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.views.view.images.async.ImageLoadCallback;

/**
 * Puts a loaded cover on a row's image view, unless the row was recycled for another url in the
 * meantime (the view's tag holds the url it waits for).
 */
class RowCoverCallback implements ImageLoadCallback {
  final ImageView cover;

  RowCoverCallback(ImageView cover)
  {
    this.cover = cover;
  }

  @Override
  public void onImageLoaded(String url, Bitmap bitmap)
  {
    if (bitmap != null && url != null && url.equals(this.cover.getTag())) {
      this.cover.setImageBitmap(bitmap);
    }
  }
}
