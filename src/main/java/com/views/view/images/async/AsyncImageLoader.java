/*
 * Loads bitmaps for http URLs off the calling thread and reports each one to an ImageLoadCallback.
 * A request first checks an in-memory map of soft references, and a hit calls the callback at once
 * on the caller's thread. A miss puts a task on a newest-first queue feeding a thread pool; the
 * task tries local storage, then HTTP, caches what it finds and posts the result through a
 * Handler. stop() makes tasks that have not started wait on a shared lock until they are woken,
 * and after that, position-tagged tasks outside the visible range are skipped until reset().
 */
package com.views.view.images.async;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class AsyncImageLoader {

	/**
	 * Byte budget for the soft cache, an eighth of the heap limit; addToCache empties the map when
	 * the budget is passed.
	 */
	final int maxCacheSize;
	/**
	 * Sum of sizeOf() over addToCache calls since the last clear, counting calls for URLs already
	 * present too.
	 */
	final AtomicInteger cachedBytes = new AtomicInteger(0);

	ExecutorService executor;
	Context context;
	/**
	 * False after stop(); a task that starts while it is false blocks in waitForUpdate().
	 */
	boolean loadingEnabled = true;
	/**
	 * Set false by any disable, and only reset() sets it true again; while false, ImageLoadTask
	 * checks positions against the visible range.
	 */
	boolean loadUnrestricted = true;
	/**
	 * Monitor shared by waitForUpdate() and notifyUpdate() to park and wake pool threads.
	 */
	private Object lock = new Object();
	/**
	 * Inclusive position bounds that ImageLoadTask still loads while loading is restricted.
	 */
	int firstVisible = 0;
	int lastVisible = 0;
	/**
	 * Built with the loader, so it delivers results on the looper of the thread that constructs
	 * the loader.
	 */
	final Handler mainHandler = new ImageLoadHandler(this);
	/**
	 * URL to soft reference; the GC may clear a bitmap while its key stays, which both lookups
	 * treat as a miss.
	 */
	private HashMap<String, SoftReference<Bitmap>> softCache;
	/**
	 * Read first by loadLocalImage; written only for bitmaps fetched over the network.
	 */
	LocalImageCache localCache = new LocalImageCache(this);

	public AsyncImageLoader(Context context) {
		if (context != null) {
			this.context = context;
		}
		softCache = new HashMap<String, SoftReference<Bitmap>>();
		// Casts the heap limit to int, then divides; a 268435456-byte limit gives 33554432.
		maxCacheSize = (int) Runtime.getRuntime().maxMemory() / 8;
		
		log("MaxCacheSize is " + maxCacheSize);
		// Each new task goes to the head of this queue, so the most recently requested image loads
		// before older ones.
		BlockingQueue<Runnable> workQueue = new LifoTaskQueue<Runnable>(this);
		// The deque accepts every offer up to Integer.MAX_VALUE items, so the pool never grows
		// past its 10 core threads.
		executor = new ThreadPoolExecutor(10, 20, 0L, TimeUnit.MILLISECONDS,
				workQueue, new LoaderThreadFactory(this));
	}

	/**
	 * Wraps the result in an ImageMessage for mainHandler, which calls the callback on its thread;
	 * the bitmap may be null.
	 */
	private void postResult(String url, Bitmap bitmap, ImageLoadCallback callback) {
		Message message = mainHandler.obtainMessage(0, new ImageMessage(url, bitmap, callback));
		mainHandler.sendMessage(message);
	}

	/**
	 * Wakes every pool thread parked in waitForUpdate().
	 */
	private void notifyUpdate() {
		try {
			synchronized (lock) {
				lock.notifyAll();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Blocks the calling task until notifyUpdate(); an interrupt just ends the wait.
	 */
	final void waitForUpdate() {
		try {
			synchronized (lock) {
				lock.wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Runs on a pool thread. It tries local storage first, then the network, and posts the
	 * callback in every case, with null when both fail.
	 */
	final void loadLocalImage(int position, String url, ImageLoadCallback callback) {
		Bitmap bitmap = null;
		
		bitmap = localCache.getBitmap(url);

		// A bitmap of zero bytes from local storage counts as a miss.
		if (bitmap != null && bitmap.getByteCount() > 0) {
			log("img no softrefrence cache: query local image ok");
			addToCache(url, bitmap, false);
			postResult(url, bitmap, callback);
		} else {
			log("img no softrefrence cache: query local image failed");
			bitmap = loadImageFromNet(url);
			if (bitmap != null) {
				addToCache(url, bitmap, true);
			}
			// Posted even when null, so the caller learns that the load failed.
			postResult(url, bitmap, callback);
		}
	}

	static void log(String s) {
		Log.v("AsyncImageLoader", s);
	}

	/**
	 * Bytes per row times row count; for example, a 100x50 ARGB_8888 bitmap gives 400 * 50 =
	 * 20000.
	 */
	public int sizeOf(String url, Bitmap bitmap) {
		return bitmap.getRowBytes() * bitmap.getHeight();
	}

	/**
	 * Returns a cached bitmap after calling the callback on the caller's thread. Otherwise it
	 * queues an ImageLoadTask tagged with the position and returns null; null or non-http URLs get
	 * no callback.
	 */
	public synchronized Bitmap requestImage(int position, String url,
			ImageLoadCallback callback) {
		Bitmap bitmap = null;
		if (url != null && url.startsWith("http")) {
			if (softCache.containsKey(url)) {
				log("img in softrefrence cache");
				// The key can remain after the GC clears its bitmap; that case falls through to a
				// new load.
				bitmap = softCache.get(url).get();
				if (bitmap != null) {
					log("query cache ok");
					callback.onImageLoaded(url, bitmap);
					return bitmap;
				} else
					log("query cache failed");
			}
			executor.submit(new ImageLoadTask(this, position, url, callback));
		}
		return bitmap;
	}

	/**
	 * Blocking HTTP GET on the calling thread; it returns null for a non-http URL, a non-200
	 * status, an exception or data that cannot be decoded.
	 */
	public Bitmap loadImageFromNet(String url) {
		Bitmap bitmap = null;
		if (url == null || !url.startsWith("http")) {
			log("img loadImageFromNet url :" + url);
		} else {
			HttpClient client = new DefaultHttpClient();
			try {
				client.getParams().setParameter("http.connection.timeout", 8000);
				HttpGet get = new HttpGet(url);
				HttpResponse response = client.execute(get);
				if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
					log("img loadImageFromNet connect ok  ");
					HttpEntity entity = response.getEntity();
					BitmapFactory.Options opts = new BitmapFactory.Options();
					// A sample size of 1 decodes at full resolution.
					opts.inSampleSize = 1;
					bitmap = BitmapFactory.decodeStream(entity.getContent(),
							null, opts);
				}
			} catch (Exception e) {
				log("img loadImageFromNet exception :" + e.getMessage());
			} finally {
				// Each call builds its own client, so its connection manager is shut down here
				// whether the request succeeded or not.
				client.getConnectionManager().shutdown();
			}
		}
		return bitmap;
	}

	/**
	 * Clears the visible range, lifts every restriction and then wakes parked tasks.
	 */
	public void reset() {
		firstVisible = 0;
		lastVisible = 0;
		loadUnrestricted = true;
		loadingEnabled = true;
		notifyUpdate();
	}

	public void setVisibleRange(int first, int last) {
		// A range with first >= last is ignored and the old range stays; for example, (5, 5)
		// changes nothing.
		if (first < last) {
			firstVisible = first;
			lastVisible = last;
		}
	}

	/**
	 * When the new total passes the budget, the whole map is dropped and the count restarts at
	 * this bitmap's size. With a 1000-byte budget, 900 bytes held and a 200-byte bitmap, 1100 >
	 * 1000, so the map clears and cachedBytes becomes 200.
	 */
	public synchronized void addToCache(String url, Bitmap bitmap, boolean inlocal) {
		int k = sizeOf(url, bitmap);
		int cacheSize = cachedBytes.addAndGet(k);
		log("add image  : cacheSize" + cacheSize + " >~ " + maxCacheSize);
		if (cacheSize > maxCacheSize) {
			softCache.clear();
			cachedBytes.set(k);
			try {
				System.gc();
			} catch (Exception e) {

			}

		}
		// A URL already present keeps its old reference and is not saved to local storage again.
		if (!softCache.containsKey(url)) {
			softCache.put(url, new SoftReference<Bitmap>(bitmap));
			// Only network results are written to local storage; bitmaps read from it are not
			// written back.
			if (inlocal) {
				localCache.saveBitmap(url, bitmap);
			}
		}
	}

	/**
	 * Unlike requestImage, this ignores the visible range.
	 */
	public synchronized void loadImage(String url, ImageLoadCallback callback) {
		// Unlike requestImage, a null or non-http URL gets an immediate null callback.
		if (url == null || !url.startsWith("http")) {
			callback.onImageLoaded(url, null);
			return;
		}

		if (softCache.containsKey(url)) {// 判断软引用是否已经存在，不存在则根据地址把图片缓存到内存和本地
			log("img in softrefrence cache");
			Bitmap bitmap = softCache.get(url).get();
			if (bitmap != null) {
				log("query cache ok");
				callback.onImageLoaded(url, bitmap);
				return;
			} else
				log("query cache failed");

		}
		{
			log("img no softrefrence cache:network:" + url);
			// NetworkLoadTask skips the pause wait and the range check but still tries local
			// storage before the network.
			executor.submit(new NetworkLoadTask(this, url, callback));
		}
		return;
	}

	/**
	 * Forgets the bitmaps held in memory; the copies on local storage stay.
	 */
	public synchronized void clearCache() {
		softCache.clear();
		cachedBytes.set(0);
	}

	/**
	 * Holds back the loads not yet started, until reset() lets them run again.
	 */
	public void stop() {
		setLoadingEnabled(false);
	}

	/**
	 * Enabling wakes parked tasks. Disabling also clears loadUnrestricted, which only reset()
	 * restores, so after a later enable ImageLoadTask still filters by visible range.
	 */
	public void setLoadingEnabled(boolean loadingEnabled) {
		this.loadingEnabled = loadingEnabled;
		if (loadingEnabled) {
			notifyUpdate();
		} else {
			loadUnrestricted = false;
		}
	}

}
