package com.views.view.images.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

/**
 * Keeps downloaded images as PNG files in the app's cache folder, one file per url.
 */
class LocalImageCache {

	final AsyncImageLoader loader;

	LocalImageCache(AsyncImageLoader loader) {
		this.loader = loader;
	}

	/**
	 * Returns null when the file is absent, unreadable or the loader has no context.
	 */
	Bitmap getBitmap(String url) {
		File file = fileFor(url);
		if (file == null || !file.exists()) {
			return null;
		}
		return BitmapFactory.decodeFile(file.getAbsolutePath());
	}

	void saveBitmap(String url, Bitmap bitmap) {
		File file = fileFor(url);
		if (file == null || bitmap == null) {
			return;
		}
		OutputStream out = null;
		try {
			file.getParentFile().mkdirs();
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			AsyncImageLoader.log("save local image failed: " + e.getMessage());
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}

	private File fileFor(String url) {
		if (url == null || loader.context == null) {
			return null;
		}
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
			StringBuilder name = new StringBuilder();
			for (byte b : digest) {
				name.append(String.format("%02x", b));
			}
			return new File(new File(loader.context.getCacheDir(), "images"), name.toString());
		} catch (Exception e) {
			return null;
		}
	}
}
