/*
 * Runs on handler5 to put the art from ArtLoadCallback into the header image. It first sets FIT_XY
 * scaling, then shows the bitmap through postImage, or the no-favorite background drawable when no
 * bitmap arrived.
 */
package com.galsaza.view.pagesmsccontent.searchlisteners;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nie.showbox.R;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class SetArtTask implements Runnable
{
	SetArtTask(ArtLoadCallback artloadcallback, Bitmap bitmap1)
	{
		listener = artloadcallback;
		bitmap = bitmap1;
	}

	@Override
	public void run()
	{
		listener.fragment.headerImage.setScaleType(ImageView.ScaleType.FIT_XY);
		// A null bitmap means the load produced nothing, so the fallback drawable is used.
		if (bitmap != null)
		{
			listener.fragment.postImage(listener.fragment.headerImage, bitmap);
		} else
		{
			ImageResourceHelper.setImageResourceOnUi(listener.fragment.headerImage, listener.fragment.getActivity(), R.drawable.icon_no_favorite_hearerbg);
		}
	}

	final Bitmap bitmap;
	final ArtLoadCallback listener;
}
