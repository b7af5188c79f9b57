/*
 * Displays images in ImageViews from a memory cache, a disk cache and the network, with downloads
 * on a five-thread pool. displayImage records in viewUrls the URL each view currently wants. A
 * memory hit is shown at once; otherwise the placeholder is shown and a LoadTask is queued. That
 * task and the display step it posts check viewUrls, so a view rebound to a new URL ignores stale
 * results. displaySong first resolves a cover URL through CoverFetcher, then follows the same
 * path.
 */
package com.galsaza.imageloader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import com.galsaza.cover.loader.CoverFetcher;
import com.galsaza.cover.loader.MusicRequest;
import com.galsaza.device.AlbumInfo;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ImageLoader {

	MemoryCache memoryCache = new MemoryCache();
	/**
	 * Weak keys let views that are no longer referenced drop out, and each value is the last URL
	 * asked for that view.
	 */
	private Map<ImageView, String> viewUrls = Collections
			.synchronizedMap(new WeakHashMap<ImageView, String>());
	DiskCache diskCache;
	ExecutorService executor;

	CoverFetcher fetcher = new CoverFetcher();

	public ImageLoader(Context context) {
		diskCache = new DiskCache(context);
		executor = Executors.newFixedThreadPool(5);
	}

	/**
	 * decodeFile samples against this target size, which is 70 by 70 until setImageSize changes
	 * it.
	 */
	ImageSize imageSize = new ImageSize(this);

	// decode from real file and sample
	private Bitmap decodeFile(File f) {

		Bitmap result = null;
		if (f.exists()) {
			int targetW = imageSize.width;
			int targetH = imageSize.height;
			f.getAbsolutePath();
			// this is important step, prevent OOM
			try {
				BitmapFactory.Options options = new BitmapFactory.Options();
				options.inJustDecodeBounds = true;
				FileInputStream fis = new FileInputStream(f);
				try {
					BitmapFactory.decodeStream(fis, null, options);
				} finally {
					fis.close();
				}

				int photoW = options.outWidth;
				int photoH = options.outHeight;

				// Determine how much to scale down the image
				options.inJustDecodeBounds = false;

				// The sample size is only ever 1 or 2, and the divisions are integer ones done
				// before ceil. A 300 by 200 file against 70 by 70 gives factors 4 and 2, so it
				// decodes at half size. A 139 by 139 file gives 1 and 1 and decodes at full size.
				int sampleSize = 1;
				int scaleFactorW = (int) Math.ceil(photoW / targetW);
				int scaleFactorH = (int) Math.ceil(photoH / targetH);

				if (scaleFactorH > 1 || scaleFactorW > 1) {
					sampleSize = 2;
				}
				options.inSampleSize = sampleSize;
				fis = new FileInputStream(f);
				try {
					result = BitmapFactory.decodeStream(fis, null, options);
				} finally {
					fis.close();
				}
			} catch (Throwable e) {
				e.printStackTrace();
			}

		}

		return result;

	}

	private void showResult(ImageView view, int defaultId, Bitmap bitmap) {
		if (view == null)
			return;
		// Nothing is posted when defaultId is zero or negative, even when a bitmap is given.
		if (defaultId > 0) {
			// The view's context must be an Activity, or this cast throws.
			Activity act = (Activity) view.getContext();
			act.runOnUiThread(new SetImageTask(this, view, defaultId, bitmap));
		}
	}

	/**
	 * Copies in 1024-byte chunks until end of stream. A read or write error is thrown, and neither
	 * stream is closed here.
	 */
	public static void copyStream(InputStream is, OutputStream os) throws IOException {
		final int buffer_size = 1024;
		byte[] bytes = new byte[buffer_size];
		for (;;) {
			int count = is.read(bytes, 0, buffer_size);
			if (count == -1)
				break;
			os.write(bytes, 0, count);
		}
	}

	final Bitmap downloadBitmap(String url) {

		Bitmap result = null;
		// The disk file is tried first. If it is missing or fails to decode, the code falls
		// through to downloading over it.
		File f = diskCache.cacheFileFor(url);
		result = decodeFile(f);
		if (null != result)
			return result;

		// first download then decode
		try {

			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			conn.setInstanceFollowRedirects(true);

			try {
				int response = conn.getResponseCode();
				if (response == HttpURLConnection.HTTP_OK) {
					InputStream is = conn.getInputStream();
					OutputStream os = new FileOutputStream(f);
					try {
						copyStream(is, os);
					} finally {
						os.close();
					}
					// Only a 200 response is saved and decoded. Any other status returns null.
					result = decodeFile(f);
				}
			} catch (Exception e) {
				// An exception during the download or the copy deletes the partial file, so a
				// later call does not decode it. Errors caught by the next handler leave the file
				// in place.
				f.delete();
			} catch (Throwable e) {
			} finally {
				try {
					conn.disconnect();
				} catch (Exception e) {
				}
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return result;
	}

	private void submitLoad(String url, ImageView imageView, int defaultResId,
			AlbumArtLoadCallback callback) {
		LoadRequest request = new LoadRequest(this, url, imageView,
				defaultResId, callback);
		executor.submit(new LoadTask(this, request));

	}

	static void logLoad(String msg) {
		Log.e("MemoryCache", "load img===>" + msg);
	}

	public ImageLoader setImageSize(int w, int h) {
		imageSize.width = w;
		imageSize.height = h;
		return this;
	}

	public void clearCache() {
		// Only the memory cache is cleared; files in the disk cache stay.
		memoryCache.clear();
	}

	/**
	 * Forgets which URL each view waits for, so every pending load finds its view reused and
	 * drops its result. The loader stays usable for later display calls.
	 */
	public void stopLoading() {
		viewUrls.clear();
	}

	public void displaySong(AlbumInfo song, ImageView view, int defaultResid,
			AlbumArtLoadCallback callback) {
		fetcher.fetchUrlAsync(new MusicRequest(song), new ImageLoadCallback(
				this, view, defaultResid, callback));
	}

	public void displayImage(String url, ImageView view, int defaultResid,
			AlbumArtLoadCallback callback) {

		// A null URL only shows the placeholder and leaves viewUrls as it was.
		if (url == null) {
			logLoad("#0 DisplayImage::enry with default::" + url);
			if (callback != null) {
				callback.showPlaceholder(view, defaultResid);
			} else {
				showResult(view, defaultResid, null);
			}
			return;
		}
		// Recorded before the cache check, so any older load for this view sees the new URL and
		// discards its result.
		viewUrls.put(view, url);

		Bitmap bitmap = memoryCache.get(url);
		if (bitmap != null) {

			if (callback != null) {
				callback.onBitmapLoaded(view, bitmap);
			} else {
				showResult(view, defaultResid, bitmap);
			}

		} else {
			logLoad("#1 DisplayImage::enry with default::" + url);
			// The placeholder is shown after the load is queued. If the view still wants this URL,
			// the worker later replaces it through DisplayBitmapTask.
			submitLoad(url, view, defaultResid, callback);

			if (callback != null) {
				callback.showPlaceholder(view, defaultResid);
			} else {
				showResult(view, defaultResid, null);
			}
		}
	}

	boolean isViewReused(LoadRequest request) {

		// True when the view has no recorded URL or wants a different one.
		String tag = viewUrls.get(request.view);
		if (tag == null || !tag.equals(request.url))
			return true;
		return false;

	}

	@Override
	protected void finalize() throws Throwable {
		try {
			Log.e("MemoryCache", " finalize::Image Loader finalize and clear cache");
			clearCache();

		} catch (Exception e) {
			e.printStackTrace();
		}
		super.finalize();
	}

}
