/*
 * Applies cover images to a row holder after CoverLoadCallback has produced them, and only when
 * the captured selected device and the row's device share a uuid. With a blurBitmap result, it
 * shows that result on the large cover, makes the loading view visible and puts the unprocessed
 * bitmap on the icon. Without one, it falls back to the adapter's placeholder icon for both views.
 */
package com.galsaza.adapter;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.galsaza.device.DeviceItem;
import com.galsaza.view.pagesmsccontent.ttpod.ImageResourceHelper;

class CoverUpdateTask implements Runnable {

	final CoverLoadCallback outer;
	final DeviceItem current;
	final Bitmap bitmap;
	/**
	 * Holds the original bitmap given to onBitmapLoaded, while bitmap holds the blurBitmap result.
	 */
	final Bitmap scaled;

	CoverUpdateTask(CoverLoadCallback bn1, DeviceItem f1, Bitmap bbf,
			Bitmap bmp) {
		this.outer = bn1;
		this.current = f1;
		this.bitmap = bbf;
		this.scaled = bmp;
	}

	@Override
	public void run() {
		// CoverLoadCallback already returns early on a uuid mismatch, so in practice this guard
		// drops the update when either device is null.
		if (this.outer.device != null && this.current != null
				&& this.current.uuid.equals(this.outer.device.uuid)) {
			if (this.bitmap != null) {

				this.outer.holder.coverImage.setImageBitmap(this.bitmap);
				this.outer.holder.loadingView.setVisibility(View.VISIBLE);

				this.outer.holder.icon.setImageBitmap(this.scaled);

			} else {
				// With no processed bitmap, the placeholder icon is shown and the large cover is
				// rebuilt from the same resource.
				this.outer.holder.icon
						.setImageResource(this.outer.group.getPlaceholderIcon());

				try {
					Bitmap icon = BitmapFactory.decodeResource(
							this.outer.group.context.getResources(),
							this.outer.group.getPlaceholderIcon());
					Bitmap bbf = this.outer.group.blurBitmap(this.outer.holder,
							icon);
					// A null blurBitmap result and any exception during decoding or processing
					// take the same fallback, and both hide the loading view.
					if (bbf == null) {
						ImageResourceHelper.setImageResourceOnUi(
								this.outer.holder.coverImage,
								this.outer.group.context,
								this.outer.position);

						this.outer.holder.loadingView
								.setVisibility(View.GONE);
					} else {
						this.outer.holder.coverImage.setImageBitmap(bbf);
						this.outer.holder.loadingView
								.setVisibility(View.VISIBLE);
					}

				} catch (Exception e) {
					ImageResourceHelper.setImageResourceOnUi(
							this.outer.holder.coverImage,
							this.outer.group.context,
							this.outer.position);

					this.outer.holder.loadingView.setVisibility(View.GONE);
				}
			}
		}
	}
}
