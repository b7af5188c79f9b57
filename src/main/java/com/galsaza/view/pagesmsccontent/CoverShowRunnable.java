/*
 * Shows a downloaded cover on the owner's album cover view and builds the footer background from
 * the same bitmap. The bitmap is scaled to the footer's measured size, blurred and then darkened.
 * Both views change only while the cover view's tag still equals the callback's url, so a download
 * that finishes after the cover has moved on to another url is ignored. A null bitmap puts default
 * drawables on both views.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;

import com.nie.showbox.R;
import com.views.view.images.ImageScaler;
import com.galsaza.utils.BitmapOverlay;

class CoverShowRunnable implements Runnable {

    final CoverLoadCallback callback;
    final Bitmap loaded;

    CoverShowRunnable(CoverLoadCallback callback, Bitmap loaded) {
        super();
        this.callback = callback;
        this.loaded = loaded;


    }

    @Override
    public void run() {
        // Without the cover view there is no tag to compare against, so the result is dropped.
        if (callback.owner.albumCover == null) {

            return;
        }

        // only show the bitmap if the cover view still waits for this url
        if (callback.owner.albumCover.getTag() != null && callback.url != null && callback.owner.albumCover.getTag().equals(callback.url)) {
            Log.e("AsyncImageLoader", " attempt to showCover==>" + callback.url);
            if (loaded != null) {
                callback.owner.albumCover.setImageBitmap(loaded);

                Bitmap bmp = null;

                // If a step throws, bmp keeps the last result that succeeded. A failure in blur
                // therefore leaves a scaled but unblurred bitmap for the footer, and only a
                // failure in scaling leaves it null.
                try {
                    // Before the footer has been measured its size is 0, so createScaledBitmap
                    // throws and the footer gets the default background.
                    bmp = Bitmap.createScaledBitmap(loaded, callback.owner.footer.getMeasuredWidth(), callback.owner.footer.getMeasuredHeight(), true);

                    bmp = ImageScaler.blur(bmp, 65, false);

                    bmp = BitmapOverlay.applyDarkOverlay(bmp);
                } catch (Exception exc) {
                    exc.printStackTrace();
                } catch (Error err) {
                    err.printStackTrace();
                }

                if (bmp != null) {
                    callback.owner.footer.setBackgroundDrawable(new BitmapDrawable(bmp));
                } else
                    callback.owner.footer.setBackgroundResource(R.drawable.icon_btm_common_bg);
            } else {

                // A failed download gives the default cover and the default footer background.
                callback.owner.albumCover.setImageResource(R.drawable.icon_mymusic_cover_default);
                callback.owner.footer.setBackgroundResource(R.drawable.icon_btm_common_bg);
            }
        } else {
            Log.e("AsyncImageLoader", "unshowCover==>" + callback.url);
        }
    }

}
