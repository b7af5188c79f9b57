/*
 * Scales a fetched bitmap to a header strip whose size comes from the screen width, passes it
 * through the owning fragment's createPresetBitmap, and shows the result in the given ImageView.
 * When that framing step returns null, or any step throws, the view gets a fixed placeholder
 * drawable instead. A null bitmap leaves the view untouched.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class AlbumArtRunnable implements Runnable{
    final TtpodSingerFragment owner;
    final Bitmap bitmap;
    final ImageView imageView;

    AlbumArtRunnable(TtpodSingerFragment owner, Bitmap bitmap, ImageView imageView){
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        // With a null bitmap, run does nothing, so the view keeps whatever it showed before.
        if (bitmap != null) {
            Bitmap bm = bitmap;
            imageView.measure(0, 0);
            // Every size comes from the screen width. For example, width 1000 gives 400, and an
            // 800x600 bitmap then gives 400*800/600 = 533.
            int headerWidth = WAApplication.instance.screenWidth;
            int headerHeight = WAApplication.instance.screenWidth * 2 / 5;
            // The scaled width keeps the bitmap's aspect ratio at the header height, and integer
            // division truncates it; headerWidth is passed separately to createPresetBitmap below.
            int scaledWidth = headerHeight * bitmap.getWidth() / bitmap.getHeight();

            try {
                bm = Bitmap.createScaledBitmap(bm, scaledWidth, headerHeight, true);
                if (bm == null) {
                    ImageResourceHelper.setImageResourceOnUi(imageView, owner.getActivity(), R.drawable.icon_no_favorite_hearerbg);
                }

                imageView.setScaleType(ImageView.ScaleType.CENTER);
                bm = owner.createPresetBitmap(bm, headerWidth, headerHeight);
                if (bm == null) {
                    ImageResourceHelper.setImageResourceOnUi(imageView, owner.getActivity(), R.drawable.icon_no_favorite_hearerbg);
                    return;
                }
                imageView.setImageBitmap(bm);
            } catch (Throwable e) {
                e.printStackTrace();
                ImageResourceHelper.setImageResourceOnUi(imageView, owner.getActivity(), R.drawable.icon_no_favorite_hearerbg);
                return;
            }
        }
    }
}
