package com.views.view.images.async;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The loader's local storage: one PNG file per URL under the app's cache folder, named by the
 * URL's hash code. Without a context nothing is read or stored.
 */
class LocalImageCache {
	final AsyncImageLoader loader;

	LocalImageCache(AsyncImageLoader loader) {
		this.loader = loader;
	}

	private File fileFor(String url) {
		if (url == null || loader.context == null)
			return null;
		File dir = new File(loader.context.getCacheDir(), "images");
		if (!dir.exists())
			dir.mkdirs();
		return new File(dir, String.valueOf(url.hashCode()));
	}

	Bitmap getBitmap(String url) {
		File file = fileFor(url);
		if (file == null || !file.exists())
			return null;
		return BitmapFactory.decodeFile(file.getPath());
	}

	void saveBitmap(String url, Bitmap bitmap) {
		File file = fileFor(url);
		if (file == null || bitmap == null)
			return;
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(file);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} catch (Exception e) {
			file.delete();
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}
}
