/*
 * Runs on the fragment's handler to fit a loaded bitmap into the list header. The bitmap is scaled
 * to the header height, keeping its aspect ratio. stretchHeader then centres it on a
 * screenWidth-wide canvas and fills the sides. A null bitmap changes nothing.
 */
package com.galsaza.view.pagesmsccontent.ttpod.album;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class SetHeaderImageTask implements Runnable {
   final Bitmap bitmap;
   final AlbumDetailFragment owner;
   final ImageView imageView;

   SetHeaderImageTask(AlbumDetailFragment owner, Bitmap bitmap, ImageView imageView) {
      this.owner = owner;
      this.bitmap = bitmap;
      this.imageView = imageView;
   }

   @Override
   public void run() {
      if(this.bitmap != null) {
         Bitmap image = this.bitmap;
         this.imageView.measure(0, 0);
         int headerWidth = WAApplication.instance.screenWidth;
         int headerHeight = WAApplication.instance.screenWidth * 2 / 5;
         // For example, a 500×400 bitmap with screenWidth 1920 gives height 768 and width 500 ×
         // 768 / 400 = 960.
         int scaledWidth = this.bitmap.getWidth() * headerHeight / this.bitmap.getHeight();

         // Any failure while scaling or drawing, an out-of-memory error included, falls back to
         // the default header drawable.
         try {
            image = Bitmap.createScaledBitmap(image, scaledWidth, headerHeight, true);
            // CENTER shows the bitmap at its own size, which stretchHeader makes equal to the
            // header size.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER);
            image = this.owner.stretchHeader(image, WAApplication.instance.screenWidth, headerHeight);
            this.imageView.setImageBitmap(image);
         } catch (Throwable e) {
            e.printStackTrace();
            ImageResourceHelper.setImageResourceOnUi(this.imageView, this.owner.getActivity(), R.drawable.icon_no_favorite_hearerbg);
            return;
         }
      }

   }
}
