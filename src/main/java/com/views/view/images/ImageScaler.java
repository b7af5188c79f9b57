package com.views.view.images;

import android.graphics.Bitmap;

/**
 * Box blur run three times over rows and columns, which comes close to a Gaussian blur.
 */
public class ImageScaler {

	/**
	 * Returns the blurred bitmap, or null for a null or recycled input. With canReuseInBitmap the
	 * input itself is written when it is mutable; otherwise a copy is blurred.
	 */
	public static Bitmap blur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		if (sentBitmap == null || sentBitmap.isRecycled()) {
			return null;
		}
		Bitmap bitmap;
		if (canReuseInBitmap && sentBitmap.isMutable()) {
			bitmap = sentBitmap;
		} else {
			bitmap = sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
		}
		if (radius < 1) {
			return bitmap;
		}
		int w = bitmap.getWidth();
		int h = bitmap.getHeight();
		int[] pix = new int[w * h];
		int[] tmp = new int[w * h];
		bitmap.getPixels(pix, 0, w, 0, 0, w, h);
		for (int pass = 0; pass < 3; pass++) {
			boxBlur(pix, tmp, w, h, radius, true);
			boxBlur(tmp, pix, w, h, radius, false);
		}
		bitmap.setPixels(pix, 0, w, 0, 0, w, h);
		return bitmap;
	}

	/**
	 * The edge strips of the wide headers are widened with the same blur.
	 */
	public static Bitmap scale(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
		return blur(sentBitmap, radius, canReuseInBitmap);
	}

	/**
	 * One pass along rows (horizontal) or columns, averaging each channel over 2 * radius + 1
	 * pixels; pixels past the edge repeat the edge pixel.
	 */
	private static void boxBlur(int[] src, int[] dst, int w, int h, int radius, boolean horizontal) {
		int lines = horizontal ? h : w;
		int len = horizontal ? w : h;
		int step = horizontal ? 1 : w;
		int div = radius * 2 + 1;
		for (int line = 0; line < lines; line++) {
			int start = horizontal ? line * w : line;
			int a = 0, r = 0, g = 0, b = 0;
			for (int i = -radius; i <= radius; i++) {
				int p = src[start + Math.min(Math.max(i, 0), len - 1) * step];
				a += p >>> 24;
				r += (p >> 16) & 0xff;
				g += (p >> 8) & 0xff;
				b += p & 0xff;
			}
			for (int i = 0; i < len; i++) {
				dst[start + i * step] = ((a / div) << 24) | ((r / div) << 16) | ((g / div) << 8) | (b / div);
				int out = src[start + Math.max(i - radius, 0) * step];
				int in = src[start + Math.min(i + radius + 1, len - 1) * step];
				a += (in >>> 24) - (out >>> 24);
				r += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
				g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
				b += (in & 0xff) - (out & 0xff);
			}
		}
	}
}
