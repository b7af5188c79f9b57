/*
 * Runnable that puts a drawable resource into an ImageView. If the normal load throws anything, it
 * retries by decoding the raw resource into a smaller bitmap.
 */
package com.galsaza.view.pagesmsccontent.ttpod;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import java.io.IOException;
import java.io.InputStream;

final class ResourceImageTask implements Runnable {
   final int imageResId;
   final ImageView imageView;
   final Context context;

   ResourceImageTask(int imageResId, ImageView imageView, Context context) {
      this.imageResId = imageResId;
      this.imageView = imageView;
      this.context = context;
   }

   @Override
   public void run() {
      final int rid = this.imageResId;

      try {
         // The first attempt lets the platform load the resource at full quality; errors such as
         // running out of memory are caught as Throwable.
         this.imageView.setImageResource(rid);
      } catch (Throwable error) {
         error.printStackTrace();

         // Fall back to decoding a smaller RGB_565 bitmap from the raw resource
         BitmapFactory.Options options = new BitmapFactory.Options();
         // RGB_565 uses 2 bytes per pixel instead of ARGB_8888's 4, so a 100×100 image needs
         // 20,000 bytes instead of 40,000, but it loses alpha. If decodeStream cannot decode, it
         // returns null and the view is cleared.
         options.inPreferredConfig = Bitmap.Config.RGB_565;
         options.inPurgeable = true;
         options.inInputShareable = true;

         InputStream stream = null;
         try {
            stream = this.context.getResources().openRawResource(rid);
            Bitmap bitmap = BitmapFactory.decodeStream(stream, null, options);
            this.imageView.setImageBitmap(bitmap);
         } catch (Throwable decodeError) {
            decodeError.printStackTrace();
         } finally {
            // The stream is closed in every case, and a failure to close is ignored.
            if (stream != null) {
               try {
                  stream.close();
               } catch (IOException ignored) {
               }
            }
         }
      }

   }
}
