/*
 * Fetches one bitmap on a worker thread and hands it to the callback only when it belongs to the
 * newest pending request.
 */
package com.galsaza.cover.loader;

import android.graphics.Bitmap;

// fetch a bitmap in async task
class FetchResultTask implements Runnable {

	final CoverFetcher fetcher;
	private long taskId = 0;
	private MusicRequest request;
	BitmapCallback callback;

	public FetchResultTask(CoverFetcher fetcher, long id, MusicRequest req,
			BitmapCallback result) {
		this.fetcher = fetcher;
		this.taskId = id;
		this.request = req;
		this.callback = result;
	}

	@Override
	public void run() {
		Bitmap cover = fetcher.fetchBitmap(request);

		if (fetcher.pendingTasks.isEmpty())
			return;

		// An older task just removes its own key and drops its bitmap. Two requests started in the
		// same millisecond share one key, so the first to finish reports and the other finds the
		// map without it.
		long currentId = fetcher.pendingTasks.lastKey();
		if (currentId != taskId) {
			fetcher.pendingTasks.remove(taskId);
		} else {
			fetcher.pendingTasks.remove(currentId);
			if (callback != null)
				callback.onBitmapLoaded(cover);
		}

	}

}
