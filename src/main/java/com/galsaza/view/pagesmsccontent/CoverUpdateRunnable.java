/*
 * Applies a cover carried by an UpdateEvent whose data is an Object array. Element 0 is shown on
 * the album cover, and element 1 is scaled to the footer's measured size and blurred to become the
 * footer background. When element 1 is null, both views get default drawables and nothing is
 * scaled.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.nie.showbox.R;
import com.views.view.images.ImageScaler;
import com.galsaza.event.UpdateEvent;

class CoverUpdateRunnable implements Runnable {

    final BasePlayerFragment owner;
    final UpdateEvent event;

    CoverUpdateRunnable(BasePlayerFragment owner, UpdateEvent event) {
        super();
        this.owner = owner;
        this.event = event;


    }

    @Override
    public void run() {

        // Both views are needed, because every branch below writes to one or both of them.
        if (owner.albumCover == null || owner.footer == null) return;

        // The data must be an Object array of at least two elements, or the cast or the indexing
        // throws.
        Object[] eventData = (Object[]) event.getData();

        Bitmap source = (Bitmap) eventData[0];
        Bitmap blurDrawable = (Bitmap) eventData[1];

        if (blurDrawable != null) {
            owner.albumCover.setImageBitmap(source);
        } else {

            owner.albumCover.setImageResource(R.drawable.icon_mymusic_cover_default);
            owner.footer.setBackgroundResource(R.drawable.icon_btm_common_bg);
            return;
        }

        try {
            Bitmap bmp = Bitmap.createScaledBitmap(blurDrawable, owner.footer.getMeasuredWidth(), owner.footer.getMeasuredHeight(), false);
            bmp = ImageScaler.blur(bmp, 65, false);

            // If blur returns null, the footer keeps its current background.
            if (bmp != null)
                owner.footer.setBackgroundDrawable(new BitmapDrawable(bmp));
        } catch (Throwable err) {
            owner.footer.setBackgroundDrawable(new BitmapDrawable(blurDrawable));

        }
    }

}
