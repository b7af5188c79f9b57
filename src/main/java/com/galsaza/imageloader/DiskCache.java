/*
 * Picks a directory for downloaded images and maps each URL to a file in it. External storage is
 * used when mounted, and the app cache otherwise.
 */
package com.galsaza.imageloader;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class DiskCache {
	private File cacheDir;

	public DiskCache(Context context) {

		if (Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED)) {
			cacheDir = new File(
					android.os.Environment.getExternalStorageDirectory(),
					"LazyList");
		} else {
			cacheDir = context.getCacheDir();
		}

		if (!cacheDir.exists())
			cacheDir.mkdirs();

	}

	public File cacheFileFor(String url) {
		// I identify images by hashcode.
		String filename = String.valueOf(url.hashCode());
		File cacheFile = new File(cacheDir, filename);
		return cacheFile;

	}

}
