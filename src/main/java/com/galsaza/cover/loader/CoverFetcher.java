/*
 * Resolves a cover bitmap or cover URL for a song and runs these lookups on a cached thread pool.
 * A song that is not from a local source uses its own album-art address when that is an http URL;
 * every other case searches by metadata through two fetchers in turn. Async bitmap requests are
 * stamped with their start time in pendingTasks, and FetchResultTask reads it so only the newest
 * request reports back.
 */
package com.galsaza.cover.loader;

import android.graphics.Bitmap;

import com.galsaza.device.AlbumInfo;

import java.util.Collections;
import java.util.SortedMap;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CoverFetcher {

	SortedMap<Long, String> pendingTasks = Collections
			.synchronizedSortedMap(new TreeMap<Long, String>());
	ExecutorService executor = Executors.newCachedThreadPool();
	
	Bitmap fetchBitmap(MusicRequest req) {

		Bitmap result = null;

		AlbumInfo song = null;
		if (req != null)
			song = req.getSong();

		if (song != null) {
			// Local-source songs never use albumArtUri; they always go through the metadata
			// search.
			if (org.teleal.cling.support.playlist.source.QueueUtils.isLocalSource(song.sourceType))
				result = downloadCover(song);
			else
				result = resolveCover(song.albumArtUri, song);
		}

		return result;
	}

	private Bitmap downloadCover(AlbumInfo song) {
		String url = findCoverUrl(song);
		return NetUtils.fetchBitmap(url);
	}

	private Bitmap resolveCover(String url, AlbumInfo song) {
		Bitmap result = null;
		if (url != null && url.startsWith("http")) {
			result = NetUtils.fetchBitmap(url);
		} else {
			result = downloadCover(song);
		}
		return result;
	}

	final String findCoverUrl(AlbumInfo song) {
		String url = new DongtingCoverFetcher().findCover(song);

		// The second fetcher runs only when the first gives null or a blank string.
		if (url == null || url.trim().length() == 0) {
			url = new BaiduCoverFetcher().findCover(song);
			NetUtils.logUrl(" load from baidu ," + url);
		}
		return url;
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public void fetchAsync(MusicRequest req, BitmapCallback callback) {
		long taskId = currentTime();
		pendingTasks.put(taskId, "");
		getExecutor().execute(new FetchResultTask(this, taskId, req, callback));
	}

	public void fetchUrlAsync(MusicRequest req, UrlCallback callback) {

		getExecutor().execute(new UrlFetchTask(this, 0, req, callback));

	}

	long currentTime() {
		return System.currentTimeMillis();
	}
}
